/*
 * Connects WithdrawActivity's nine view fields and its three click targets to views in source,
 * using the same pattern as the other activity binder. bind looks up each required id and casts it
 * into the target field, recording the back, set-account and confirm views in the unbinder. Each
 * of those three views gets a debouncing listener that forwards to target.onClick. The unbinder
 * can run once; it nulls the fields and removes the listeners from the recorded views.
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

import me.xdj.view.SimpleMultiStateView;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so the clickable views can be stored in it as each one is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
        target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
        view = finder.findRequiredView(source, R.id.tv_account_info, "field 'tvAccountInfo'");
        target.tvAccountInfo = finder.castView(view, R.id.tv_account_info, "field 'tvAccountInfo'");
        view = finder.findRequiredView(source, R.id.et_draw_money, "field 'etDrawMoney'");
        target.etDrawMoney = finder.castView(view, R.id.et_draw_money, "field 'etDrawMoney'");
        view = finder.findRequiredView(source, R.id.tv_withdraw_precent, "field 'tvWithdrawPrecent'");
        target.tvWithdrawPrecent = finder.castView(view, R.id.tv_withdraw_precent, "field 'tvWithdrawPrecent'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        // castView converts the found view to the declared type of multiStateView. A view of
        // another type under this id makes castView throw, naming the field.
        view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
        target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
        // Not kept on the target; only the unbinder's reference lets unbind remove this listener
        // later.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.titleBackView = view;
        // All three click listeners debounce rapid repeats and call the same onClick, which
        // branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_set_account, "method 'onClick'");
        unbinder.llSetAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
        unbinder.btConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        return unbinder;
    }

    /**
     * A subclass can override this to return its own InnerUnbinder subclass with more cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WithdrawActivity> implements Unbinder {
        private T target;
        View titleBackView;
        View llSetAccountView;
        View btConfirmView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first one sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the same nine fields bind assigned. A subclass override should also call this
         * method so they are still cleared.
         */
        protected void unbind(T target) {
            target.titleName = null;
            target.tvAmount = null;
            target.tvDesc = null;
            target.tvBankName = null;
            target.tvAccountInfo = null;
            target.etDrawMoney = null;
            target.tvWithdrawPrecent = null;
            target.etPassword = null;
            target.multiStateView = null;
            // Removing these listeners releases the captured target from the three views.
            titleBackView.setOnClickListener(null);
            llSetAccountView.setOnClickListener(null);
            btConfirmView.setOnClickListener(null);
        }
    }
}
