/*
 * Binds MoneyListDetailsActivity's layout to its fields. bind looks up each required view in
 * source, casts it into the matching field of the target, including the multi-state view used for
 * loading and failure, and routes back-button clicks to target.onClick. The returned InnerUnbinder
 * keeps the target and the back-button view; its unbind nulls the six fields and detaches the
 * listener, and a second call throws because target is already null.
 */
package com.daltelio.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daltelio.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

public class MoneyListDetailsActivity$$ViewBinder<T extends MoneyListDetailsActivity> implements ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_notes, "field 'tvNotes'");
    target.tvNotes = finder.castView(view, R.id.tv_notes, "field 'tvNotes'");
    // The multi-state view is bound like the text views, so requestData can switch its state as
    // soon as onCreate has bound the views.
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // Only the back-button view is kept in the unbinder, because unbind must take its listener
    // off; the other views are reached through the target's fields.
    unbinder.view2131558668 = view;
    // Debounced clicks go to doClick, which passes the clicked view to the activity's onClick
    // switch.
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
  protected static class InnerUnbinder<T extends MoneyListDetailsActivity> implements Unbinder {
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
     * Reverses bind: all six fields return to null and the back button loses its listener.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvAmount = null;
      target.tvType = null;
      target.tvTime = null;
      target.tvNotes = null;
      target.multiStateView = null;

      view2131558668.setOnClickListener(null);
    }
  }
}
