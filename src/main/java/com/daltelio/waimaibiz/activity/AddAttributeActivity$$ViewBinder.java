/*
 * Wires AddAttributeActivity's views for ButterKnife: bind looks up each required view by id,
 * casts it into the activity's field, and attaches debounced click listeners to the back button
 * and the add-attribute button, both routed to onViewClicked. The returned InnerUnbinder keeps
 * those two clickable views so unbind can detach their listeners and null every bound field.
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

public class AddAttributeActivity$$ViewBinder<T extends AddAttributeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView makes bind fail, quoting this description, when the id is not in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // Debouncing drops a second click that arrives in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.rv_attr, "field 'rvAttr'");
    target.rvAttr = finder.castView(view, R.id.rv_attr, "field 'rvAttr'");
    view = finder.findRequiredView(source, R.id.tv_add_attr, "field 'tvAddAttr' and method 'onViewClicked'");
    target.tvAddAttr = finder.castView(view, R.id.tv_add_attr, "field 'tvAddAttr'");
    unbinder.tvAddAttrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddAttributeActivity> implements Unbinder {
    private T target;

    /**
     * Only views with listeners are kept, because unbind must clear those listeners; the other
     * views are reached through the target's fields.
     */
    View titleBackView;

    View tvAddAttrView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.rvAttr = null;
      tvAddAttrView.setOnClickListener(null);
      target.tvAddAttr = null;
    }
  }
}
