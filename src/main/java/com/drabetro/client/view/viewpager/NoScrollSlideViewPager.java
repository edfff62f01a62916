/*
 * A ViewPager that neither intercepts nor handles touches, so swiping never changes the page;
 * pages change only through setCurrentItem. Touches reach the child pages, and unhandled ones
 * return to the parents.
 */
package com.drabetro.client.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollSlideViewPager extends ViewPager {
    public NoScrollSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
