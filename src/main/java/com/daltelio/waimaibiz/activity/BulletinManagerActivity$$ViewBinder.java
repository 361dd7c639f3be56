/*
 * Wires BulletinManagerActivity's views to its fields and click handler after its layout is set.
 * bind looks up each required view by id in the given source and stores the title text and the
 * declaration edit box into the target. It routes clicks on the edit box, the back button and the
 * commit button to the target's single onClick, which tells them apart by view id. The returned
 * InnerUnbinder keeps the clickable views so that unbind can clear the fields and detach those
 * listeners.
 */
package com.daltelio.waimaibiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daltelio.waimaibiz.R;

public class BulletinManagerActivity$$ViewBinder<T extends BulletinManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found, since
    // unbind later needs those references to detach listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.et_declare, "field 'etDeclare' and method 'onClick'");
    target.etDeclare = finder.castView(view, R.id.et_declare, "field 'etDeclare'");
    unbinder.etDeclareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title back is bound only for its click, so no field is assigned and the view is kept just on
    // the unbinder.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    unbinder.btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends BulletinManagerActivity> implements Unbinder {
    private T target;

    View etDeclareView;

    View titleBackView;

    View btCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of
      // touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.etDeclare = null;

      etDeclareView.setOnClickListener(null);
      titleBackView.setOnClickListener(null);
      btCommitView.setOnClickListener(null);
    }
  }
}
