// Stands in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a FrameLayout around a list.
// Pulling down at the top of the list (or startRefresh) starts a refresh; pulling up at its end, or
// scrolling a scrolled list to its last row when auto load-more is on, starts a load-more. The header
// and bottom views show while each runs, until finishRefreshing / finishLoadmore.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private View headerView;
    private View bottomView;
    private View target;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private int autoLoadedAtCount = -1;
    private float downY;
    private final int touchSlop;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = getChildCount() > 0 ? getChildAt(0) : null;
        AbsListView list = findList(target);
        if (list != null) {
            target = list;
            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    // Only a list that has been scrolled (its first row is off screen) loads more on
                    // its own, and only once for each row count.
                    if (autoLoadMore && enableLoadmore && first > 0 && first + visible >= total
                            && total != autoLoadedAtCount && !refreshing && !loadingMore) {
                        autoLoadedAtCount = total;
                        loadMore();
                    }
                }
            });
        }
    }

    private static AbsListView findList(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsListView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    public void setHeaderView(View view) {
        headerView = place(headerView, view, Gravity.TOP);
    }

    public void setBottomView(View view) {
        bottomView = place(bottomView, view, Gravity.BOTTOM);
    }

    private View place(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_HORIZONTAL));
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public void startRefresh() {
        refreshing = true;
        autoLoadedAtCount = -1;
        show(headerView, true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void loadMore() {
        loadingMore = true;
        show(bottomView, true);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        show(headerView, false);
    }

    public void finishLoadmore() {
        loadingMore = false;
        show(bottomView, false);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            // The header and footer simply appear and vanish here. The real layout slides them in
            // with the finger and animates them back when the refresh or load-more finishes.
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 for anything else. */
    private int pull(float dy) {
        if (target == null) {
            return 0;
        }
        if (dy > touchSlop && !refreshing && !target.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadmore && !loadingMore && !refreshing && !target.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Any release that has moved past the touch slop starts the refresh or load-more. The
            // real layout first needs the pull to travel past the header or bottom height.
            int direction = pull(event.getY() - downY);
            if (direction > 0) {
                startRefresh();
            } else if (direction < 0) {
                loadMore();
            }
        }
        return true;
    }
}
