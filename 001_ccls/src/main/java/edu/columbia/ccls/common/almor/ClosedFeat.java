package edu.columbia.ccls.common.almor;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @description An enumeration of closed-set feature types in the ALMOR affix
 *              dictionary.
 * 
 */
public enum ClosedFeat {
	/**
	 * Each constant carries a fixed byte id from 0 to 17. Ids must stay unique and must fit in a
	 * byte.
	 */
	ASP(0), // aspect
	CAS(1), // case
	ENC0(2),
	ENC1(3),
	ENC2(4),
	GEN(5), // gender
	MOD(6), // mood
	NUM(7), // number
	PER(8), // person
	POS(9), // part-of-speech
	PRC0(10),
	PRC1(11),
	PRC2(12),
	PRC3(13),
	STT(14), // state
	VOX(15), // voice
	SOURCE(16),
	RAT(17),
	;

	private final byte byteID;

	static {
		// a byte-to-feature map is built here but not kept
		Map<Byte, ClosedFeat> byteMap = new HashMap<>();
		for (ClosedFeat feat : ClosedFeat.class.getEnumConstants()) {
			byteMap.put(feat.byteID, feat);
		}
	}

	/**
	 * Keys are the lower-cased constant names, e.g. "prc0" for PRC0.
	 */
	private static final Map<String, ClosedFeat> nameLookup = buildNameLookup();

	private ClosedFeat(int byteID) {
		this.byteID = (byte) byteID;
	}

	/**
	 * The lookup ignores case and returns null for an unknown name. A null name throws from
	 * toLowerCase.
	 */
	public static ClosedFeat fromString(String name) {
		return nameLookup.get(name.toLowerCase());
	}

	public static boolean isKnown(String name) {
		return (nameLookup.get(name.toLowerCase()) != null);
	}

	/**
	 * True only for the seven proclitic and enclitic slots PRC0 to PRC3 and ENC0 to ENC2.
	 */
	public static boolean isPrcOrEnc(ClosedFeat feat) {
		switch (feat) {
		case PRC0:
		case PRC1:
		case PRC2:
		case PRC3:
		case ENC0:
		case ENC1:
		case ENC2:
			return true;
		default:
			return false;
		}
	}

	private static Map<String, ClosedFeat> buildNameLookup() {
		Map<String, ClosedFeat> featMap = new HashMap<>();
		for (ClosedFeat feat : ClosedFeat.class.getEnumConstants()) {
			featMap.put(feat.toString().toLowerCase(), feat);
		}
		return featMap;
	}

}
