// Stands in for SimpleMultiStateView (me.xdj.view): the MultiStateView the app's layouts use.
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleMultiStateView extends MultiStateView {

    public SimpleMultiStateView(Context context) {
        super(context);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
