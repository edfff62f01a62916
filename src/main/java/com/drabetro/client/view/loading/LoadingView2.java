/*
 * Lets the caller choose the error text and icon, replacing the ones LoadingView sets. An icon
 * resource of 0 hides the image.
 */
package com.drabetro.client.view.loading;

import android.content.Context;
import android.util.AttributeSet;

public class LoadingView2 extends LoadingView {
    public LoadingView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadViewStyle(Type type, int textRes, int imageRes) {
        setLoadViewStyle(type);
        text.setText(textRes);
        image.setImageResource(imageRes);
        image.setVisibility(imageRes == 0 ? GONE : VISIBLE);
    }
}
