/*
 * Binds the album screen's views by id to the activity's fields and sends clicks on four views to
 * the activity's single onClick method, which then branches on the view id. Each lookup goes
 * through the Finder as a required view, so a layout missing one of these ids fails during bind
 * rather than later. The views that get listeners are also kept in the unbinder, so unbind can
 * detach those listeners and null the fields. Unbind can run once per bind.
 */
package com.jalnoza.waimaibiz.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnoza.waimaibiz.R;

public class EviAlbumActivity$$ViewBinder<T extends com.jalnoza.waimaibiz.activity.EviAlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    EviAlbumActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // title_right is both a field and a click source, so it is cast into the field and also stored
    // in the unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    unbinder.titleRightView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
    unbinder.tvBottomView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_second_right, "field 'tvSecondRight' and method 'onClick'");
    target.tvSecondRight = finder.castView(view, R.id.tv_second_right, "field 'tvSecondRight'");
    unbinder.tvSecondRightView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back has a click handler but no field, so it is never cast, and unbind only clears its
    // listener.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that received a listener; the unbinder is the only holder of
   * title_back, because the target has no field for it.
   */
  protected static class InnerUnbinder<T extends com.jalnoza.waimaibiz.activity.EviAlbumActivity> implements Unbinder {
    private T target;

    View titleRightView;

    View tvBottomView;

    View tvSecondRightView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second unbind call throws
      // instead of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listener removal goes through the views saved during bind, not through the target's fields,
     * so clearing a field does not affect its listener removal.
     */
    protected void unbind(T target) {
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.gridView = null;
      tvBottomView.setOnClickListener(null);
      target.tvBottom = null;
      tvSecondRightView.setOnClickListener(null);
      target.tvSecondRight = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
