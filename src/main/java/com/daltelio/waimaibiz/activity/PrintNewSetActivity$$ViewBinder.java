/*
 * Wires a PrintNewSetActivity's back button, title and two lists from its layout into the
 * activity's fields, and returns an unbinder that undoes this. bind looks up each required view by
 * id and casts it into its field. It gives the back button a debouncing click listener that
 * forwards to onClick. The unbinder keeps that button so it can remove the listener later.
 */
package com.daltelio.waimaibiz.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daltelio.waimaibiz.R;

public class PrintNewSetActivity$$ViewBinder<T extends com.daltelio.waimaibiz.activity.PrintNewSetActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the back-button view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.lv_blu, "field 'lvBlu'");
    target.lvBlu = finder.castView(view, R.id.lv_blu, "field 'lvBlu'");
    view = finder.findRequiredView(source, R.id.lv_cloud, "field 'lvCloud'");
    target.lvCloud = finder.castView(view, R.id.lv_cloud, "field 'lvCloud'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that carries more views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.daltelio.waimaibiz.activity.PrintNewSetActivity>
      implements Unbinder {
    private T target;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.lvBlu = null;
      target.lvCloud = null;
    }
  }
}
