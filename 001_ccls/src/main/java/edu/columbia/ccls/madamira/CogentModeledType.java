/*
 * Lists the eighteen feature types modeled by classifiers and converts each to the constant of the
 * same name in ModeledType or ClosedFeat. Both conversions are plain switches on the constant
 * name. ModeledType.toCogentModeledType maps the same names back, so for every constant c,
 * c.toModeledType().toCogentModeledType() returns c.
 */
package edu.columbia.ccls.madamira;

import edu.columbia.ccls.common.almor.ClosedFeat;

public enum CogentModeledType {
    ASP, CAS, ENC0, ENC1, ENC2, GEN, MOD, NUM, PER, POS, PRC0, PRC1, PRC2, PRC3, STT, VOX, BPC, NER;

    /**
     * Every constant has its own case, so the result is always the ModeledType of the same name.
     */
    public final ModeledType toModeledType() {
        ModeledType retVal;
        switch (this) {
        case ASP:
            retVal = ModeledType.ASP;
            break;
        case CAS:
            retVal = ModeledType.CAS;
            break;
        case ENC0:
            retVal = ModeledType.ENC0;
            break;
        case ENC1:
            retVal = ModeledType.ENC1;
            break;
        case ENC2:
            retVal = ModeledType.ENC2;
            break;
        case GEN:
            retVal = ModeledType.GEN;
            break;
        case MOD:
            retVal = ModeledType.MOD;
            break;
        case NUM:
            retVal = ModeledType.NUM;
            break;
        case PER:
            retVal = ModeledType.PER;
            break;
        case POS:
            retVal = ModeledType.POS;
            break;
        case PRC0:
            retVal = ModeledType.PRC0;
            break;
        case PRC1:
            retVal = ModeledType.PRC1;
            break;
        case PRC2:
            retVal = ModeledType.PRC2;
            break;
        case PRC3:
            retVal = ModeledType.PRC3;
            break;
        case STT:
            retVal = ModeledType.STT;
            break;
        case VOX:
            retVal = ModeledType.VOX;
            break;
        case BPC:
            retVal = ModeledType.BPC;
            break;
        case NER:
            retVal = ModeledType.NER;
            break;
        default:
            retVal = null;
        }
        return retVal;
    }

    /**
     * Covers the sixteen constants from ASP through VOX; BPC and NER have no case and return null,
     * so callers must handle null for those two.
     */
    public final ClosedFeat toClosedFeat() {
        ClosedFeat retVal;
        switch (this) {
        case ASP:
            retVal = ClosedFeat.ASP;
            break;
        case CAS:
            retVal = ClosedFeat.CAS;
            break;
        case ENC0:
            retVal = ClosedFeat.ENC0;
            break;
        case ENC1:
            retVal = ClosedFeat.ENC1;
            break;
        case ENC2:
            retVal = ClosedFeat.ENC2;
            break;
        case GEN:
            retVal = ClosedFeat.GEN;
            break;
        case MOD:
            retVal = ClosedFeat.MOD;
            break;
        case NUM:
            retVal = ClosedFeat.NUM;
            break;
        case PER:
            retVal = ClosedFeat.PER;
            break;
        case POS:
            retVal = ClosedFeat.POS;
            break;
        case PRC0:
            retVal = ClosedFeat.PRC0;
            break;
        case PRC1:
            retVal = ClosedFeat.PRC1;
            break;
        case PRC2:
            retVal = ClosedFeat.PRC2;
            break;
        case PRC3:
            retVal = ClosedFeat.PRC3;
            break;
        case STT:
            retVal = ClosedFeat.STT;
            break;
        case VOX:
            retVal = ClosedFeat.VOX;
            break;
        default:
            retVal = null;
        }
        return retVal;
    }
}
