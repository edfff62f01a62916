/*
 * Builds a GradientDrawable from colour resource ids and sets it as a view's background. Callers
 * give either one radius for every corner or one per corner, plus an optional dashed stroke.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public class ViewUtils {

    /**
     * A background with one corner radius for all four corners.
     */
    public static void setBackground(Context context, View view, int strokeWidth, int strokeColor, int solidColor, float radius) {
        setBackground(context, view, strokeWidth, strokeColor, solidColor, radius, radius, radius, radius, 0);
    }

    /**
     * A background filled with solidColor and stroked with strokeColor (colour resources), with
     * its own radius for each corner; a dashWidth above 0 dashes the stroke.
     */
    public static void setBackground(Context context, View view, int strokeWidth, int strokeColor, int solidColor,
                                     float topLeft, float topRight, float bottomRight, float bottomLeft, float dashWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, solidColor));
        // The dash width is used as both dash length and gap, so 4 gives 4-pixel dashes with
        // 4-pixel gaps. The single-radius overload passes 0, which gives a solid stroke.
        drawable.setStroke(strokeWidth, ContextCompat.getColor(context, strokeColor), dashWidth, dashWidth);
        // setCornerRadii takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left. Each value is repeated so every corner stays circular.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        view.setBackground(drawable);
    }
}
