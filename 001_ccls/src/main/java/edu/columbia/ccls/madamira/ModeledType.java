/*
 * Enumerates twenty-one modeled types: LEXEME, DIAC and FEATSET pair with LMModeledType, and the
 * other eighteen pair with CogentModeledType. isLmType tells which side a constant is on. Each of
 * the two converters checks it first and throws RuntimeException when asked for the wrong side.
 * Each converter maps by constant name, so it inverts the toModeledType method of its target enum.
 */
package edu.columbia.ccls.madamira;

public enum ModeledType {
    LEXEME, DIAC, FEATSET, ASP, CAS, ENC0, ENC1, ENC2, GEN, MOD, NUM, PER, POS, PRC0, PRC1, PRC2, PRC3, STT, VOX, BPC, NER;
    
    /**
     * True exactly for the three constants that have an LMModeledType counterpart.
     */
    public final boolean isLmType() {
        return (this == LEXEME || this == DIAC || this == FEATSET);
    }
    
    /**
     * Throws RuntimeException for any constant where isLmType is false, for example POS; otherwise
     * returns the LMModeledType of the same name.
     */
    public final LMModeledType toLMModeledType() {
        if (!isLmType())
            throw new RuntimeException("Cannot convert Classifier " + this.toString() + " to LMModeledType");
        
        LMModeledType retVal;
        
        switch (this) {
            case LEXEME:
                retVal = LMModeledType.LEXEME;
                break;
            case DIAC:
                retVal = LMModeledType.DIAC;
                break;
            case FEATSET:
                retVal = LMModeledType.FEATSET;
                break;
            default:
                retVal = null;
        }
        
        return retVal;
    }
    
    /**
     * Throws for LEXEME, DIAC and FEATSET and otherwise returns the CogentModeledType of the same
     * name, so POS gives CogentModeledType.POS.
     */
    public final CogentModeledType toCogentModeledType() {
        if (isLmType())
            throw new RuntimeException("Cannot convert Classifier " + this.toString() + " to CogentModeledType");
        
        CogentModeledType retVal;

        switch (this) {
            case ASP:
                retVal = CogentModeledType.ASP;
                break;
            case CAS:
                retVal = CogentModeledType.CAS;
                break;
            case ENC0:
                retVal = CogentModeledType.ENC0;
                break;
            case ENC1:
                retVal = CogentModeledType.ENC1;
                break;
            case ENC2:
                retVal = CogentModeledType.ENC2;
                break;
            case GEN:
                retVal = CogentModeledType.GEN;
                break;
            case MOD:
                retVal = CogentModeledType.MOD;
                break;
            case NUM:
                retVal = CogentModeledType.NUM;
                break;
            case PER:
                retVal = CogentModeledType.PER;
                break;
            case POS:
                retVal = CogentModeledType.POS;
                break;
            case PRC0:
                retVal = CogentModeledType.PRC0;
                break;
            case PRC1:
                retVal = CogentModeledType.PRC1;
                break;
            case PRC2:
                retVal = CogentModeledType.PRC2;
                break;
            case PRC3:
                retVal = CogentModeledType.PRC3;
                break;
            case STT:
                retVal = CogentModeledType.STT;
                break;
            case VOX:
                retVal = CogentModeledType.VOX;
                break;
            case BPC:
                retVal = CogentModeledType.BPC;
                break;
            case NER:
                retVal = CogentModeledType.NER;
                break;
            default:
                retVal = null;
        }
        
        return retVal;
    }
}
