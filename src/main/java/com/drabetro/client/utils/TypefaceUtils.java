/*
 * Hands out the medium and bold system typefaces; neither method reads the context it is passed.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceUtils {

    public static Typeface getMediumTypeface(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getBoldTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
