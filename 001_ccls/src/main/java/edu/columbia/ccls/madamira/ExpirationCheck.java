package edu.columbia.ccls.madamira;

import java.util.Calendar;

public abstract class ExpirationCheck {
    // The date is built but never compared against
    static {
        Calendar expirationDate = Calendar.getInstance();

        expirationDate.clear();
        expirationDate.set(2014, Calendar.APRIL, 1, 0, 0, 0);
    }

    /**
     * Returns false unconditionally; the calendar value built in the static block plays no part.
     */
    public static boolean isExpired() {
        return false;
    }
}
