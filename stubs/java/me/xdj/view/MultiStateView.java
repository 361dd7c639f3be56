// Stands in for MultiStateView (me.xdj.view): a FrameLayout that shows either its content children or
// the view of one state (loading, empty, error). A state's view is inflated from the layout named by
// the XML attribute msv_loadingView / msv_emptyView / msv_errorView the first time the state is shown
// (a plain progress bar or text when none is named), and the OnInflateListener is told then.
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MultiStateView extends FrameLayout {

    public static final int STATE_CONTENT = 10001;
    public static final int STATE_LOADING = 10002;
    public static final int STATE_EMPTY = 10003;
    public static final int STATE_FAIL = 10004;

    public interface OnInflateListener {
        void onInflate(int state, View view);
    }

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<View> stateViews = new SparseArray<>();
    private OnInflateListener onInflateListener;
    private int viewState = STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("msv_loadingView".equals(name)) {
                layouts.put(STATE_LOADING, attrs.getAttributeResourceValue(i, 0));
            } else if ("msv_emptyView".equals(name)) {
                layouts.put(STATE_EMPTY, attrs.getAttributeResourceValue(i, 0));
            } else if ("msv_errorView".equals(name)) {
                layouts.put(STATE_FAIL, attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    public void setOnInflateListener(OnInflateListener listener) {
        onInflateListener = listener;
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        View shown = null;
        if (state != STATE_CONTENT) {
            shown = stateViews.get(state);
            if (shown == null) {
                shown = createStateView(state);
                stateViews.put(state, shown);
                addView(shown);
                if (onInflateListener != null) {
                    onInflateListener.onInflate(state, shown);
                }
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStateView = stateViews.indexOfValue(child) >= 0;
            child.setVisibility((isStateView ? child == shown : state == STATE_CONTENT) ? VISIBLE : GONE);
        }
    }

    private View createStateView(int state) {
        int layout = layouts.get(state);
        if (layout != 0) {
            return LayoutInflater.from(getContext()).inflate(layout, this, false);
        }
        if (state == STATE_LOADING) {
            ProgressBar progress = new ProgressBar(getContext());
            progress.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return progress;
        }
        TextView text = new TextView(getContext());
        text.setText(state == STATE_EMPTY ? "暂无数据" : "加载失败");
        text.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return text;
    }
}
