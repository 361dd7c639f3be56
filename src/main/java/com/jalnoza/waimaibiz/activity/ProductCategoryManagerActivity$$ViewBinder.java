/*
 * Binds the views and click handlers of ProductCategoryManagerActivity. bind looks up each view by
 * id from the source through the Finder, casts it into the matching field of the target, and gives
 * four clickable views a debouncing listener that forwards to target.onClick. The returned
 * InnerUnbinder keeps those four clickable views so that unbind can detach their listeners and
 * null the target's fields. unbind works once; a second call throws.
 */
package com.jalnoza.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalnoza.waimaibiz.R;

/**
 * The type bound lets bind write the activity's package-private view fields directly.
 */
public class ProductCategoryManagerActivity$$ViewBinder<T extends ProductCategoryManagerActivity> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder that
        // clears extra bindings.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method for that error message.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // Only views that get a listener are kept in the unbinder, because their listener must be
        // removed later; views used only as fields just have the field nulled.
        unbinder.titleBackView = view;
        // The debouncing wrapper keeps a quick double tap from calling onClick twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onClick'");
        target.tvEditor = finder.castView(view, R.id.tv_editor, "field 'tvEditor'");
        unbinder.tvEditorView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
        unbinder.ivAddView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_editor, "field 'rlEditor'");
        target.rlEditor = finder.castView(view, R.id.rl_editor, "field 'rlEditor'");
        view = finder.findRequiredView(source, R.id.iv_select_bg, "field 'ivSelectBg'");
        target.ivSelectBg = finder.castView(view, R.id.iv_select_bg, "field 'ivSelectBg'");
        view = finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect'");
        target.llAllSelect = finder.castView(view, R.id.ll_all_select, "field 'llAllSelect'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
        target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
        // tv_delete has no field on the activity, so only its listener is bound and the view is
        // reachable only through the unbinder.
        view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        unbinder.tvDeleteView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }
    
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
    
    protected static class InnerUnbinder<T extends ProductCategoryManagerActivity> implements Unbinder
    {
        /**
         * A null target marks the bindings as already cleared.
         */
        private T target;
        
        View titleBackView;
        View tvEditorView;
        View ivAddView;
        View tvDeleteView;
        
        protected InnerUnbinder(T target) {
            this.target = target;
        }
        
        @Override
        public final void unbind() {
            // Guards against a second unbind, which would otherwise dereference views whose fields
            // were already nulled.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The protected overload runs first and the target is nulled afterwards, so a subclass
            // override still receives the live target.
            this.unbind(this.target);
            this.target = null;
        }
        
        /**
         * Each clickable view's listener is removed before or beside nulling its field;
         * tvDeleteView only has its listener removed because no activity field holds it.
         */
        protected void unbind(final T target) {
            this.titleBackView.setOnClickListener((View.OnClickListener)null);
            target.titleBack = null;
            target.titleName = null;
            this.tvEditorView.setOnClickListener((View.OnClickListener)null);
            target.tvEditor = null;
            this.ivAddView.setOnClickListener((View.OnClickListener)null);
            target.ivAdd = null;
            target.rlEditor = null;
            target.ivSelectBg = null;
            target.llAllSelect = null;
            target.llBottom = null;
            target.lvMessage = null;
            this.tvDeleteView.setOnClickListener((View.OnClickListener)null);
        }
    }
}
