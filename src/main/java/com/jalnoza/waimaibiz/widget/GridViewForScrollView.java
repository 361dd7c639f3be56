/*
 * A GridView that measures itself at full content height and filters touches, so moves are never
 * dispatched and a release counts only on the item where the press began. onMeasure passes a very
 * large AT_MOST height so that every row is laid out and an enclosing scroll view does the
 * scrolling. dispatchTouchEvent stores the pressed position on down and compares it on up or
 * cancel.
 */
package com.jalnoza.waimaibiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {
    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //重写此方法可使GridView 无滑动条
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits store the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private int mPosition;//按下的item

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        switch (ev.getActionMasked() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://点下的时候记下触摸到的item
                mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                result = super.dispatchTouchEvent(ev);
                break;
            // result is still true here, so the grid keeps the gesture but never scrolls or tracks
            // the finger.
            case MotionEvent.ACTION_MOVE:
                // 移动事件不分发
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //判断当前鼠标坐标指向的item和按下的item是否是同一个item
                if (pointToPosition((int) ev.getX(), (int) ev.getY()) != mPosition) {
                    //不是同一个item,取消这个分发事件
                    setPressed(false);
                    // Clearing the pressed state and redrawing removes the highlight, and
                    // returning true without calling super means GridView never sees the release,
                    // so no item click fires.
                    invalidate();
                    return result;
                }
                result = super.dispatchTouchEvent(ev);
                break;
            default:
                result = super.dispatchTouchEvent(ev);
                break;
        }
        return result;
    }
}
