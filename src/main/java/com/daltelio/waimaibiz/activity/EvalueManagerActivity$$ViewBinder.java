/*
 * Connects EvalueManagerActivity's view fields and click handling to its layout, then undoes that
 * link. bind finds each required view by id in source, casts it to the field's type and stores it
 * on the target. Four views also get a click listener that forwards to target.onClick, and those
 * views are kept in an InnerUnbinder. unbind, called once after bind, uses the kept views to
 * remove the listeners and nulls the target's fields.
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

public class EvalueManagerActivity$$ViewBinder<T extends com.daltelio.waimaibiz.activity.EvalueManagerActivity> implements ViewBinder<T> {
  /**
   * Views are looked up in field declaration order; each quoted description names the field or
   * method and goes into the error the finder raises when a required view is absent.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    EvalueManagerActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // ll_content backs both a field and the click handler, so its description names both, and the
    // raw view is kept in the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onClick'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    unbinder.llContentView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs; all four click
    // views route to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_satisfaction, "field 'tvSatisfaction'");
    target.tvSatisfaction = finder.castView(view, R.id.tv_satisfaction, "field 'tvSatisfaction'");
    view = finder.findRequiredView(source, R.id.ll_satisfaction, "field 'llSatisfaction' and method 'onClick'");
    target.llSatisfaction = finder.castView(view, R.id.ll_satisfaction, "field 'llSatisfaction'");
    unbinder.llSatisfactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus' and method 'onClick'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    unbinder.llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The field is declared as a plain View, so no cast is needed.
    target.line = view;
    // title_back has no field, only the click handler, so its view is kept only in the unbinder.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.daltelio.waimaibiz.activity.EvalueManagerActivity> implements Unbinder {
    private T target;

    View llContentView;

    View llSatisfactionView;

    View llStatusView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException, because the first call sets target to null after
     * clearing the bindings.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the target's fields, because
     * title_back has no field.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.llNoData = null;
      target.listView = null;
      target.refreshLayout = null;
      target.tvContent = null;
      llContentView.setOnClickListener(null);
      target.llContent = null;
      target.tvSatisfaction = null;
      llSatisfactionView.setOnClickListener(null);
      target.llSatisfaction = null;
      target.tvStatus = null;
      llStatusView.setOnClickListener(null);
      target.llStatus = null;
      target.line = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
