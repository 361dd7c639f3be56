// Stands in for MultiStateView (me.xdj.view): a FrameLayout that shows either its content children or
// the view of one state: a progress bar while loading, and on failure the layout named by the XML
// attribute msv_errorView, inflated the first time it is shown, when the OnInflateListener is told.
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MultiStateView extends FrameLayout {

    public static final int STATE_CONTENT = 10001;
    public static final int STATE_LOADING = 10002;
    public static final int STATE_FAIL = 10004;

    public interface OnInflateListener {
        void onInflate(int state, View view);
    }

    private final SparseArray<View> stateViews = new SparseArray<>();
    private OnInflateListener onInflateListener;
    private int errorLayout;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("msv_errorView".equals(attrs.getAttributeName(i))) {
                errorLayout = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    public void setOnInflateListener(OnInflateListener listener) {
        onInflateListener = listener;
    }

    public void setViewState(int state) {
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
        if (state == STATE_LOADING) {
            ProgressBar progress = new ProgressBar(getContext());
            progress.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return progress;
        }
        return LayoutInflater.from(getContext()).inflate(errorLayout, this, false);
    }
}
