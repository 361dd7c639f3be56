/*
 * Connects SearchCancelFragment's list, refresh layout and empty view to its fields, and its
 * refresh button to onViewClicked. bind finds each required view by id in the source, casts it
 * into the target's field, and attaches a debouncing click listener that calls the handler without
 * passing the view. The InnerUnbinder it returns holds the target and the button, so unbind can
 * null the three fields and remove the listener.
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

public class SearchCancelFragment$$ViewBinder<T extends SearchCancelFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field or method in the error raised when the id is missing or the
    // view has another type.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.bt_refresh, "method 'onViewClicked'");
    // Kept only so that unbind can clear this button's listener later.
    unbinder.btRefreshView = view;
    // Debouncing stops quick repeat taps from each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchCancelFragment> implements Unbinder {
    private T target;

    View btRefreshView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, since the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Called while target is still set, so it can null the fragment's fields.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.refreshLayout = null;
      target.llNoData = null;

      btRefreshView.setOnClickListener(null);
    }
  }
}
