/*
 * Connects each view the activity uses to its field once the layout is set, and sends clicks on
 * six views to the activity's single onClick method. bind looks up every view by id, casts it to
 * the field's type and writes it into the target. For each clickable view it also stores the view
 * in the InnerUnbinder it returns and attaches a debouncing listener. That unbinder later detaches
 * the listeners and nulls the fields. It works only once, and only after bind has filled its view
 * fields.
 */
package com.jalnoza.waimaibiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnoza.waimaibiz.R;

public class AddOutDeliverProductActivity$$ViewBinder<T extends com.jalnoza.waimaibiz.activity.AddOutDeliverProductActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created before any lookup so that each clickable view can be stored in it as soon as it
        // is found; createUnbinder is the hook through which a subclass could supply its own
        // unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is missing from source, and the quoted text names
        // the field and method in that error, so a layout lacking any of these ids stops binding
        // at that view.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        // castView fails with the same field name if the view found is not a TextView, so layout
        // and field types must match.
        target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
        target.ivAddPhoto = (ImageView) finder.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'");
        // The unbinder needs its own reference here, because unbind nulls the target's field and
        // must still reach this view to remove its listener.
        unbinder.ivAddPhotoView = view;
        // The debouncing listener drops a click that arrives while a previous click from any such
        // listener is still being dispatched, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onClick, which tells them apart by view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_product_name, "field 'etProductName'");
        target.etProductName = (EditText) finder.castView(view, R.id.et_product_name, "field 'etProductName'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.rl_product_select, "field 'rlProductSelect' and method 'onClick'");
        target.rlProductSelect = (RelativeLayout) finder.castView(view, R.id.rl_product_select, "field 'rlProductSelect'");
        unbinder.rlProductSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_onsale_select, "field 'tbOnsaleSelect'");
        target.tbOnsaleSelect = (ToggleButton) finder.castView(view, R.id.tb_onsale_select, "field 'tbOnsaleSelect'");
        view = finder.findRequiredView(source, R.id.et_ku_cun, "field 'etKuCun'");
        target.etKuCun = (EditText) finder.castView(view, R.id.et_ku_cun, "field 'etKuCun'");
        view = finder.findRequiredView(source, R.id.et_line_num, "field 'etLineNum'");
        target.etLineNum = (EditText) finder.castView(view, R.id.et_line_num, "field 'etLineNum'");
        view = finder.findRequiredView(source, R.id.et_sale_price, "field 'etSalePrice'");
        target.etSalePrice = (EditText) finder.castView(view, R.id.et_sale_price, "field 'etSalePrice'");
        view = finder.findRequiredView(source, R.id.et_group_price, "field 'etGroupPrice'");
        target.etGroupPrice = (EditText) finder.castView(view, R.id.et_group_price, "field 'etGroupPrice'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
        target.titleRight = (TextView) finder.castView(view, R.id.right_tv, "field 'titleRight'");
        unbinder.titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_info, "field 'etInfo'");
        target.etInfo = (EditText) finder.castView(view, R.id.et_info, "field 'etInfo'");
        view = finder.findRequiredView(source, R.id.ll_ku, "field 'llKu'");
        target.llKu = (LinearLayout) finder.castView(view, R.id.ll_ku, "field 'llKu'");
        view = finder.findRequiredView(source, R.id.tv_sale_type, "field 'tvSaleType'");
        target.tvSaleType = (TextView) finder.castView(view, R.id.tv_sale_type, "field 'tvSaleType'");
        view = finder.findRequiredView(source, R.id.ll_sale_type, "field 'llSaleType' and method 'onClick'");
        target.llSaleType = (LinearLayout) finder.castView(view, R.id.ll_sale_type, "field 'llSaleType'");
        unbinder.llSaleTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_system_name, "field 'tvSystemName'");
        target.tvSystemName = (TextView) finder.castView(view, R.id.tv_system_name, "field 'tvSystemName'");
        // This view has a listener but no field in the activity, so the unbinder holds the only
        // reference to it.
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
        // The returned unbinder is the only way to undo these bindings.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.jalnoza.waimaibiz.activity.AddOutDeliverProductActivity>
            implements Unbinder {
        /**
         * Set to null by the first unbind, so the guard below rejects any later call.
         */
        private T target;

        View ivAddPhotoView;

        View rlProductSelectView;

        View titleRightView;

        View llSaleTypeView;

        View titleBackView;

        View rlSystemSelectView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of running the clearing steps again on a released
            // target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Mirrors bind step by step: it nulls every field it set and removes each of the six
         * listeners. The stored view references themselves are not cleared, so they stay reachable
         * for as long as this unbinder is.
         */
        protected void unbind(T target) {
            target.titleName = null;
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
            titleRightView.setOnClickListener(null);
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
