/*
 * A row of text tabs bound to a ViewPager. init builds one TextView per menu entry; tapping a tab
 * moves the pager, and page changes update selected. refresh restyles every child tab from the
 * shared size, colour and layout-mode fields. onDraw places a short bar under the selected tab
 * when that is enabled. The style setters only restyle tabs that already exist, so their effect on
 * tabs depends on init having run.
 */
package com.drabetro.client.view.magicindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;

import java.util.List;

public class TabMagicIndicator extends LinearLayout {
    private final Paint paint = new Paint();
    private final float density = getResources().getDisplayMetrics().density;
    private boolean showIndicator, adjustMode;
    /**
     * Sizes are in sp and default to 14. selected is the pager position and is also used as the
     * index of the child tab.
     */
    private int normalSize = 14, selectSize = 14, selectColor = 0xFF000000, selected;

    public TabMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; clearing this flag lets the indicator bar be
        // drawn.
        setWillNotDraw(false);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void showIndicator(boolean show) {
        showIndicator = show;
        invalidate();
    }

    public void init(Context context, List<MenuEntity> list, ViewPager viewPager) {
        removeAllViews();
        // Horizontal padding of 12 dp, for example 36 px at density 3.
        int pad = (int) (12 * density);
        for (int i = 0; i < list.size(); i++) {
            // A copy of the loop counter, because the click lambda needs an effectively final
            // value.
            int index = i;
            TextView tab = new TextView(context);
            tab.setText(list.get(i).name);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            addView(tab);
        }
        // Each init call registers one more listener on the pager, and earlier ones stay
        // registered and keep updating selected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                refresh();
            }
        });
        // Syncs with the page already shown, since onPageSelected reports only later changes.
        selected = viewPager.getCurrentItem();
        refresh();
    }

    public void setStyle(boolean adjustMode) {
        this.adjustMode = adjustMode;
        refresh();
    }

    public void setNormalTextSize(int sp) {
        normalSize = sp;
        refresh();
    }

    public void setSelectTextSize(int sp) {
        selectSize = sp;
        refresh();
    }

    public void setSelectColor(int color) {
        selectColor = color;
        refresh();
    }

    private void refresh() {
        int grey = ContextCompat.getColor(getContext(), R.color.quaternaryText_NoAlpha60);
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean on = i == selected;
            // In adjust mode each tab gets width 0 and weight 1, so the tabs share the row
            // equally; otherwise each tab wraps its text.
            tab.setLayoutParams(new LayoutParams(adjustMode ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, adjustMode ? 1 : 0));
            tab.setTextSize(on ? selectSize : normalSize);
            tab.setTextColor(on ? selectColor : grey);
            tab.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(selected);
        // getChildAt returns null when selected is out of range, for example before init, and then
        // no bar is drawn.
        if (showIndicator && tab != null) {
            // The bar is 16 dp wide and 3 dp tall, centred under the tab at the bottom edge. At
            // density 2, a tab spanning 100 to 200 px gets a bar from 134 to 166 px.
            float x = (tab.getLeft() + tab.getRight()) / 2f;
            canvas.drawRect(x - 8 * density, getHeight() - 3 * density, x + 8 * density, getHeight(), paint);
        }
    }
}
