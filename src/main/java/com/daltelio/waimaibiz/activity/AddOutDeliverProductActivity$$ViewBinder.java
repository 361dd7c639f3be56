package com.daltelio.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daltelio.waimaibiz.R;

/**
 * Puts each view of the activity's layout into the target's fields and sends clicks to
 * target.onClick. The returned unbinder undoes both.
 */
public class AddOutDeliverProductActivity$$ViewBinder<T extends AddOutDeliverProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that every view given a listener can be stored in it and
    // cleared later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the whole bind if the id is absent, so every id below must exist in
    // the layout the activity has set.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The description names both the field and the method, so a missing view reports everything
    // that depends on it.
    view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
    target.ivAddPhoto = finder.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'");
    unbinder.ivAddPhotoView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_product_name, "field 'etProductName'");
    target.etProductName = finder.castView(view, R.id.et_product_name, "field 'etProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.rl_product_select, "field 'rlProductSelect' and method 'onClick'");
    target.rlProductSelect = finder.castView(view, R.id.rl_product_select, "field 'rlProductSelect'");
    unbinder.rlProductSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_onsale_select, "field 'tbOnsaleSelect'");
    target.tbOnsaleSelect = finder.castView(view, R.id.tb_onsale_select, "field 'tbOnsaleSelect'");
    view = finder.findRequiredView(source, R.id.et_ku_cun, "field 'etKuCun'");
    target.etKuCun = finder.castView(view, R.id.et_ku_cun, "field 'etKuCun'");
    view = finder.findRequiredView(source, R.id.et_line_num, "field 'etLineNum'");
    target.etLineNum = finder.castView(view, R.id.et_line_num, "field 'etLineNum'");
    view = finder.findRequiredView(source, R.id.et_sale_price, "field 'etSalePrice'");
    target.etSalePrice = finder.castView(view, R.id.et_sale_price, "field 'etSalePrice'");
    view = finder.findRequiredView(source, R.id.et_group_price, "field 'etGroupPrice'");
    target.etGroupPrice = finder.castView(view, R.id.et_group_price, "field 'etGroupPrice'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.right_tv, "field 'titleRight'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_info, "field 'etInfo'");
    target.etInfo = finder.castView(view, R.id.et_info, "field 'etInfo'");
    view = finder.findRequiredView(source, R.id.ll_ku, "field 'llKu'");
    target.llKu = finder.castView(view, R.id.ll_ku, "field 'llKu'");
    view = finder.findRequiredView(source, R.id.tv_sale_type, "field 'tvSaleType'");
    target.tvSaleType = finder.castView(view, R.id.tv_sale_type, "field 'tvSaleType'");
    view = finder.findRequiredView(source, R.id.ll_sale_type, "field 'llSaleType' and method 'onClick'");
    target.llSaleType = finder.castView(view, R.id.ll_sale_type, "field 'llSaleType'");
    unbinder.llSaleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_system_name, "field 'tvSystemName'");
    target.tvSystemName = finder.castView(view, R.id.tv_system_name, "field 'tvSystemName'");
    // This view is bound only for its click. No field on the target holds it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_system_select, "method 'onClick'");
    unbinder.rlSystemSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is overridable so a subclass binder can supply an unbinder that clears its own extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddOutDeliverProductActivity> implements Unbinder {
    private T target;

    View ivAddPhotoView;

    View rlProductSelectView;

    View rightTvView;

    View llSaleTypeView;

    View titleBackView;

    View rlSystemSelectView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works once. A second call throws instead of touching a target that was already
     * released.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target marks this unbinder as used and drops its reference to the activity.
      target = null;
    }

    /**
     * Listeners are removed through the stored views, not the target's fields, because two of the
     * views have no field and the fields are nulled here as well.
     */
    protected void unbind(T target) {
      target.titleName = null;

      // Detaching the listener releases the anonymous listener, which still refers to the target.
      ivAddPhotoView.setOnClickListener(null);
      target.ivAddPhoto = null;
      target.etProductName = null;
      target.tvProductName = null;

      rlProductSelectView.setOnClickListener(null);
      target.rlProductSelect = null;
      target.tbOnsaleSelect = null;
      target.etKuCun = null;
      target.etLineNum = null;
      target.etSalePrice = null;
      target.etGroupPrice = null;

      rightTvView.setOnClickListener(null);
      target.titleRight = null;
      target.etInfo = null;
      target.llKu = null;
      target.tvSaleType = null;

      llSaleTypeView.setOnClickListener(null);
      target.llSaleType = null;
      target.tvSystemName = null;

      titleBackView.setOnClickListener(null);
      rlSystemSelectView.setOnClickListener(null);
    }
  }
}
