/*
 * Singleton that measures text with a StaticLayout at the TextView's text width. Past MAX_LINES,
 * it cuts the last kept line so that an ellipsis and the full_text label fit after it. The caller
 * sets up the toggle from the boolean returned; setSpan only sets the text.
 */
package com.drabetro.client.utils.Helper;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.common.DeviceUtils;

/**
 * Folds a long text to its first lines, leaving room at the end for the "full text" toggle.
 */
public class UnfoldTextViewHelper {
    private static final int MAX_LINES = 3;
    private static UnfoldTextViewHelper instance;
    private Context context;

    public static UnfoldTextViewHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UnfoldTextViewHelper();
        }
        // Replaced on every call; the context supplies the screen width and the full_text string.
        instance.context = context;
        return instance;
    }

    /**
     * Shows content cut to MAX_LINES at the view's width and returns
     * true when it had to be cut; otherwise shows it whole and returns false.
     */
    public boolean getRetractContent(TextView textView, String content) {
        if (content == null) {
            content = "";
        }
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (textView.getWidth() == 0) {
            // Not laid out yet: the screen's width less the paddings and margins around the text.
            width = DeviceUtils.getScreenWidth(context);
            // Starts at the TextView itself and climbs until the parent is no longer a View.
            for (View view = textView; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                width -= view.getPaddingLeft() + view.getPaddingRight();
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    width -= params.leftMargin + params.rightMargin;
                }
            }
        }
        TextPaint paint = textView.getPaint();
        // The builder needs a positive width, so a width that margins push to 0 or below becomes
        // 1.
        StaticLayout layout = StaticLayout.Builder.obtain(content, 0, content.length(), paint, Math.max(width, 1)).build();
        if (layout.getLineCount() <= MAX_LINES) {
            textView.setText(content);
            return false;
        }
        // Index MAX_LINES - 1 is the third line, the last one kept.
        int start = layout.getLineStart(MAX_LINES - 1);
        int end = layout.getLineEnd(MAX_LINES - 1);
        float room = width - paint.measureText("…  " + context.getString(R.string.full_text));
        // Example: with a 300-pixel width and a 60-pixel suffix, characters drop from the end of
        // the third line until it measures at most 240. If nothing fits, end reaches start and
        // only two lines remain.
        while (end > start && paint.measureText(content, start, end) > room) {
            end--;
        }
        textView.setText(content.substring(0, end).trim() + "…");
        return true;
    }

    public static void setSpan(TextView textView, String content) {
        textView.setText(content);
    }
}
