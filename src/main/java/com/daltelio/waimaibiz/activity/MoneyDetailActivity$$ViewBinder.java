/*
 * Binds MoneyDetailActivity's layout to its fields. bind looks up each required view in source,
 * casts it into the matching field of the target, and routes back-button clicks to target.onClick.
 * The InnerUnbinder it returns keeps the target and the back-button view. Its unbind nulls the
 * four fields and detaches the listener, and it can run once only, since a second call finds
 * target null and throws.
 */
package com.daltelio.waimaibiz.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.daltelio.waimaibiz.R;

public class MoneyDetailActivity$$ViewBinder<T extends MoneyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field or method that needs the view, for the message reported when
    // that id is missing from source.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // The back-button view is kept in the unbinder so unbind can later take its listener off; the
    // other views are only referenced through the target's fields.
    unbinder.view2131558668 = view;
    // DebouncingOnClickListener drops clicks that come too close together and passes the rest to
    // doClick, which hands the clicked view to the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simple helper class to reduce boilerplate code for implementing
   * {@link ViewBinder}s.
   */
  protected static class InnerUnbinder<T extends MoneyDetailActivity> implements Unbinder {
    private T target;

    View view2131558668;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks the bindings as already released; clearing it after unbind(target)
      // makes each unbinder single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind: each field it set goes back to null and the back button loses its listener.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvAmount = null;
      target.lvMessage = null;
      target.refreshLayout = null;

      view2131558668.setOnClickListener(null);
    }
  }
}
