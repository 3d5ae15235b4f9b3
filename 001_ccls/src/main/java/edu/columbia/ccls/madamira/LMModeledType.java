/*
 * Three modeled types, LEXEME, DIAC and FEATSET, each converted by toModeledType to the
 * ModeledType of the same name; ModeledType.toLMModeledType maps them back.
 */
package edu.columbia.ccls.madamira;

public enum LMModeledType {
    LEXEME, DIAC, FEATSET;

    public final ModeledType toModeledType() {
        ModeledType retVal;
        switch (this) {
        case LEXEME:
            retVal = ModeledType.LEXEME;
            break;
        case DIAC:
            retVal = ModeledType.DIAC;
            break;
        case FEATSET:
            retVal = ModeledType.FEATSET;
            break;
        default:
            retVal = null;
        }
        return retVal;
    }
}
