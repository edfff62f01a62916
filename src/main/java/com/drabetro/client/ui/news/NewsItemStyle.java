/*
 * Greys or restores one list card according to its item's flag.
 */
package com.drabetro.client.ui.news;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.drabetro.client.data.model.NewsItemEntity;

public class NewsItemStyle {

    /**
     * Greys the card while the item's mourning style is on, and gives it its colours back when it
     * is off.
     */
    public static void setNewsItemCardBlackTheme(Context context, View view, NewsItemEntity item) {
        if (item.mournParentStyle) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns every colour into its grey, and the hardware layer draws the
            // whole card, children included, through this paint.
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            // Removing the layer also drops the filter, which a recycled card may still carry from
            // a greyed item.
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
