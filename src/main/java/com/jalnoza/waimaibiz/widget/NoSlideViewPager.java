/*
 * A ViewPager whose swipe handling stays off until setScanScroll(true). While the flag is clear,
 * both touch hooks return false without calling super, so finger drags neither intercept child
 * touches nor move pages. setCurrentItem still changes pages in either state, and the scrollTo and
 * setCurrentItem overrides only pass their arguments through.
 */
package com.jalnoza.waimaibiz.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动的ViewPager
 */
public class NoSlideViewPager extends ViewPager {

    private boolean isCanScroll = false;

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets children receive the whole gesture.
        return isCanScroll ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines the event, so it goes back to the parent view.
        return isCanScroll ? super.onTouchEvent(ev) : false;
    }

    @Override
    public void scrollTo(int x, int y) {

        super.scrollTo(x, y);
    }


    @Override
    public void setCurrentItem(int item) {

        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {

        super.setCurrentItem(item, smoothScroll);
    }
}
