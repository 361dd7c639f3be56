/*
 * Connects WaimaiResumeActivity's view fields and its three click targets to views found in
 * source, and returns an object that later undoes this. bind creates the unbinder first, then
 * looks up each required id and casts it into the matching field on the target. It then attaches
 * debouncing listeners to the back, cancel and confirm views, and all three forward to
 * target.onClick. The unbinder holds the target and those three views, so a single unbind call can
 * null the fields and detach the listeners.
 */
package com.daltelio.waimaibiz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.widget.NoScrollListView;

/**
 * Type parameter T lets a subclass of WaimaiResumeActivity reuse these bindings, because every
 * field written here is declared on WaimaiResumeActivity itself.
 */
public class WaimaiResumeActivity$$ViewBinder<T extends WaimaiResumeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be recorded in it
        // as soon as it is found. A subclass can override createUnbinder to supply an
        // InnerUnbinder subclass.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if source has no view with this id, and the quoted field name
        // goes into that error. castView then converts the view to the field's declared type, such
        // as NoScrollListView at the llNoScrollListView lookup.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.rb_open, "field 'rbOpen'");
        target.rbOpen = finder.castView(view, R.id.rb_open, "field 'rbOpen'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
        target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
        view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
        target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
        view = finder.findRequiredView(source, R.id.ll_no_scroll_list_view, "field 'llNoScrollListView'");
        target.llNoScrollListView = finder.castView(view, R.id.ll_no_scroll_list_view, "field 'llNoScrollListView'");
        view = finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'");
        target.tvPackagePrice = finder.castView(view, R.id.tv_package_price, "field 'tvPackagePrice'");
        view = finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'");
        target.llPackagePrice = finder.castView(view, R.id.ll_package_price, "field 'llPackagePrice'");
        view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
        target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
        view = finder.findRequiredView(source, R.id.tv_first, "field 'tvFirst'");
        target.tvFirst = finder.castView(view, R.id.tv_first, "field 'tvFirst'");
        view = finder.findRequiredView(source, R.id.tv_hong_bag, "field 'tvHongBag'");
        target.tvHongBag = finder.castView(view, R.id.tv_hong_bag, "field 'tvHongBag'");
        view = finder.findRequiredView(source, R.id.tv_man_jian, "field 'tvManJian'");
        target.tvManJian = finder.castView(view, R.id.tv_man_jian, "field 'tvManJian'");
        view = finder.findRequiredView(source, R.id.tv_actual_amount, "field 'tvActualAmount'");
        target.tvActualAmount = finder.castView(view, R.id.tv_actual_amount, "field 'tvActualAmount'");
        view = finder.findRequiredView(source, R.id.tv_youhui_price, "field 'tvYouhuiPrice'");
        target.tvYouhuiPrice = finder.castView(view, R.id.tv_youhui_price, "field 'tvYouhuiPrice'");
        // Clickable views are not stored in target fields, so the unbinder keeps a reference;
        // without it, unbind could not remove this listener.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.titleBackView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on
        // confirm does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three listeners call the same target.onClick, which tells the buttons apart
                // by view id.
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        unbinder.tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        unbinder.tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The caller keeps this unbinder and calls unbind when the views should be released.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds everything unbind needs: the target whose fields are cleared, and the three views
     * whose listeners must be removed.
     */
    protected static class InnerUnbinder<T extends WaimaiResumeActivity> implements Unbinder {
        private T target;
        View titleBackView;
        View tvCancelView;
        View tvConfirmView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first unbind, so a second call fails here instead of
            // clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference releases the activity and marks the bindings as cleared.
            target = null;
        }

        /**
         * Clears exactly the fields that bind assigned. A subclass overriding this method should
         * also call it so these fields are still cleared.
         */
        protected void unbind(T target) {
            target.titleName = null;
            target.llBottom = null;
            target.rbOpen = null;
            target.tvOrderNum = null;
            target.tvOrderTime = null;
            target.tvCode = null;
            target.tvDate = null;
            target.tvName = null;
            target.tvMobile = null;
            target.tvNote = null;
            target.llNoScrollListView = null;
            target.tvPackagePrice = null;
            target.llPackagePrice = null;
            target.tvTotalAmount = null;
            target.tvFirst = null;
            target.tvHongBag = null;
            target.tvManJian = null;
            target.tvActualAmount = null;
            target.tvYouhuiPrice = null;
            // Removing the listeners drops the anonymous classes that capture target, so the views
            // no longer reach the activity.
            titleBackView.setOnClickListener(null);
            tvCancelView.setOnClickListener(null);
            tvConfirmView.setOnClickListener(null);
        }
    }
}
