/*
 * Binds a ShopBasicInfoActivity's views from the layout and routes taps on five views to its
 * single onClick method. bind looks up each required view by id, casts it into the matching target
 * field, and attaches a debouncing click listener where the activity asked for one. Every
 * clickable view is also saved on the returned InnerUnbinder. That lets unbind clear the target's
 * fields and detach the listeners later. The expected order is one bind followed by at most one
 * unbind.
 */
package com.daltelio.waimaibiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.widget.RoundImageView;

public class ShopBasicInfoActivity$$ViewBinder<T extends ShopBasicInfoActivity> implements ViewBinder<T> {
  /**
   * Each lookup throws if the id is missing from the source. castView then casts the view to the
   * field's declared type. So a layout that lacks a view, or has one of the wrong type, fails here
   * during binding instead of later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description is only used to build the error message, so a failure names the field
    // or method that needed the view.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.iv_shop_tag, "field 'ivShopTag'");
    target.ivShopTag = finder.castView(view, R.id.iv_shop_tag, "field 'ivShopTag'");
    view = finder.findRequiredView(source, R.id.tv_service_mobile, "field 'tvServiceMobile'");
    target.tvServiceMobile = finder.castView(view, R.id.tv_service_mobile, "field 'tvServiceMobile'");
    // The id and the field name differ here; the description names the field, so errors cite
    // tvSystemName.
    view = finder.findRequiredView(source, R.id.tv_shop_cate, "field 'tvSystemName'");
    target.tvSystemName = finder.castView(view, R.id.tv_shop_cate, "field 'tvSystemName'");
    view = finder.findRequiredView(source, R.id.et_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.et_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.et_declare, "field 'etDeclare'");
    target.etDeclare = finder.castView(view, R.id.et_declare, "field 'etDeclare'");
    view = finder.findRequiredView(source, R.id.tb_ziti, "field 'tbZiti'");
    target.tbZiti = finder.castView(view, R.id.tb_ziti, "field 'tbZiti'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    // This view is both a field and a click target, so the description lists both uses for the
    // error message.
    view = finder.findRequiredView(source, R.id.ll_order_time, "field 'llOrderTime' and method 'onClick'");
    target.llOrderTime = finder.castView(view, R.id.ll_order_time, "field 'llOrderTime'");
    // unbind nulls target.llOrderTime, so this separate reference is what it later uses to remove
    // the listener.
    unbinder.llOrderTimeView = view;
    // The debouncing listener ignores taps that arrive before the previous tap's reset has run, so
    // a rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field on the activity, so the unbinder's reference is the only one kept.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    unbinder.btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay_type, "method 'onClick'");
    unbinder.llPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send_time, "method 'onClick'");
    unbinder.llSendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder; calling unbind on it is the only way the listeners set
    // above are removed.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder subclass that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopBasicInfoActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is how repeated calls are detected.
     */
    private T target;

    View llOrderTimeView;

    View btCommitView;

    View titleBackView;

    View llPayTypeView;

    View llSendTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses extend the clearing through unbind(T) and cannot skip the guard. A
     * second call throws instead of touching the already-cleared views.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled first, then listeners are detached through the views saved during bind.
     * This works even for views that never had a target field.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvShopName = null;
      target.ivShopTag = null;
      target.tvServiceMobile = null;
      target.tvSystemName = null;
      target.tvShopAddress = null;
      target.tvPayType = null;
      target.tvSendTime = null;
      target.etDeclare = null;
      target.tbZiti = null;
      target.tvOrderTime = null;
      target.llOrderTime = null;

      llOrderTimeView.setOnClickListener(null);
      btCommitView.setOnClickListener(null);
      titleBackView.setOnClickListener(null);
      llPayTypeView.setOnClickListener(null);
      llSendTimeView.setOnClickListener(null);
    }
  }
}
