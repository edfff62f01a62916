/*
 * A white title bar with a back label that finishes the hosting activity. Its height is fixed at
 * 48 dp, whatever the parent asks for.
 */
package com.drabetro.client.view.title;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.client.R;

public class TitleView extends RelativeLayout {
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.white);
        TextView back = new TextView(context);
        back.setText(R.string.back);
        back.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(16);
        back.setPadding(pad, 0, pad, 0);
        back.setOnClickListener(v -> {
            Context c = getContext();
            // The view's context may be a ContextWrapper around the activity, so wrappers are
            // unwrapped until an Activity turns up or the chain ends. With no activity, the tap
            // does nothing.
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) ((Activity) c).finish();
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height is forced; the parent's width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY));
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates; 16 dp at density 2.75 gives 44.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
