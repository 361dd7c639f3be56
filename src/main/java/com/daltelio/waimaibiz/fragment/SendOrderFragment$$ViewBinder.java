/*
 * Connects a SendOrderFragment to its inflated layout and later disconnects it. bind looks up
 * three required views by id and stores them in the fragment's list, refresh and no-data fields.
 * It sends clicks on the refresh button to onClick, passing the clicked view. bind returns an
 * InnerUnbinder that remembers the fragment and the button. Calling unbind on it clears the three
 * fields and the click listener, and a second call throws IllegalStateException.
 */
package com.daltelio.waimaibiz.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.daltelio.waimaibiz.R;

public class SendOrderFragment$$ViewBinder<T extends com.daltelio.waimaibiz.fragment.SendOrderFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup is required, so a layout without this id fails the bind instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        view = finder.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
        // Kept so that unbind can remove the click listener later.
        unbinder.refreshButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so that onClick can switch on its id.
                target.onClick(v);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder <T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder <T extends com.daltelio.waimaibiz.fragment.SendOrderFragment> implements Unbinder {
        private T target;

        View refreshButtonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.listView = null;
            target.refreshLayout = null;
            target.llNoData = null;

            refreshButtonView.setOnClickListener(null);
        }
    }
}
