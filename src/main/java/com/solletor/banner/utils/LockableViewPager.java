/*
 * A ViewPager whose swiping can be switched off: while swipeEnabled is false, both touch hooks
 * return false without calling the pager's own handling, so the user cannot swipe between pages.
 */
package com.solletor.banner.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

    public boolean swipeEnabled = true;

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }

    public void setSwipeAble(boolean isSwipeAble){
        swipeEnabled = isSwipeAble;
    }
}
