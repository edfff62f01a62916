/*
 * Formats view counts for display.
 */
package com.drabetro.common;

import java.util.Locale;

public class Common {

    /**
     * Counts below 10000 stay as they are; larger ones are shown in ten-thousands ("w") with one
     * decimal, dropped when it is 0: 12345 gives "1.2w", 30000 gives "3w".
     */
    public static String friendlyPv(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Rounds half up, and uses Locale.US so the separator is always a dot. For example, 19999
        // gives 2.0, which is trimmed to 2w.
        String text = String.format(Locale.US, "%.1f", count / 10000.0);
        return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text) + "w";
    }
}
