/*
 * Binds SpecificationActivity's title, list, bottom bar and refresh layout by id. Clicks on the
 * bottom bar and the back button go through a debounced listener to the activity's onClick. The
 * returned InnerUnbinder keeps both clickable views, so unbind can detach their listeners and
 * clear the four fields. A second unbind throws.
 */
package com.daltelio.waimaibiz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.daltelio.waimaibiz.R;

public class SpecificationActivity$$ViewBinder<T extends SpecificationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.list_view, "field 'lvMessage'");
    // ll_bottom is both a field and a click target, so a single lookup serves both, and its
    // description names both for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onClick'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // Kept on the unbinder apart from target.llBottom, so the listener can still be reached after
    // the activity field is nulled.
    unbinder.llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup stands alone, so the order of bindings only affects which missing view is
    // reported first.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SpecificationActivity> implements Unbinder {
    View llBottomView;

    View titleBackView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is cleared after the first unbind, so a repeated call throws rather than
      // nulling fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.lvMessage = null;
      // The listener is detached through the unbinder's own reference; clearing the field next
      // does not depend on it.
      llBottomView.setOnClickListener(null);
      target.llBottom = null;
      target.refreshLayout = null;

      // The back button has no activity field, so detaching its listener is the only cleanup it
      // needs.
      titleBackView.setOnClickListener(null);
    }
  }
}
