/*
 * Binds ShopSettingActivity's six status and title TextViews and routes taps on seven views to its
 * onClick. bind finds each view by id, and a missing view or wrong type throws at bind time. For
 * each clickable view it stores the view on an InnerUnbinder and attaches a debouncing listener.
 * unbind later uses those stored views to detach the listeners after nulling the activity's
 * fields. The sequence is one bind, then at most one unbind.
 */
package com.daltelio.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daltelio.waimaibiz.R;

public class ShopSettingActivity$$ViewBinder<T extends ShopSettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description only feeds the error message raised when the view is absent or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    target.tvIdentityStatus = finder.castView(view, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    view = finder.findRequiredView(source, R.id.tv_business_status, "field 'tvBusinessStatus'");
    target.tvBusinessStatus = finder.castView(view, R.id.tv_business_status, "field 'tvBusinessStatus'");
    view = finder.findRequiredView(source, R.id.tv_catering_status, "field 'tvCateringStatus'");
    target.tvCateringStatus = finder.castView(view, R.id.tv_catering_status, "field 'tvCateringStatus'");
    view = finder.findRequiredView(source, R.id.tv_bank_status, "field 'tvBankStatus'");
    target.tvBankStatus = finder.castView(view, R.id.tv_bank_status, "field 'tvBankStatus'");
    view = finder.findRequiredView(source, R.id.tv_album, "field 'tvAlbum'");
    target.tvAlbum = finder.castView(view, R.id.tv_album, "field 'tvAlbum'");
    // None of the seven click targets is a field on the activity, so the unbinder holds the sole
    // reference needed to detach each listener.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    // Debouncing drops a tap that comes before the previous tap's reset runs, so a double tap
    // opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_verify_identity, "method 'onClick'");
    unbinder.llVerifyIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_business_license, "method 'onClick'");
    unbinder.llBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_catering_license, "method 'onClick'");
    unbinder.llCateringLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bank_setting, "method 'onClick'");
    unbinder.llBankSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_album, "method 'onClick'");
    unbinder.llAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bulletin, "method 'onClick'");
    unbinder.llBulletinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this unbinder; its unbind is what releases the listeners attached above.
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return an InnerUnbinder subclass with more to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopSettingActivity> implements Unbinder {
    /**
     * Nulled after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    View titleBackView;

    View llVerifyIdentityView;

    View llBusinessLicenseView;

    View llCateringLicenseView;

    View llBankSettingView;

    View llBulletinView;

    View llAlbumView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, so bindings are cleared exactly once. Subclasses hook in through
     * unbind(T), not here.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Order within each group does not matter. Fields are nulled on the target, and listeners are
     * removed through the views saved in bind.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvIdentityStatus = null;
      target.tvBusinessStatus = null;
      target.tvCateringStatus = null;
      target.tvBankStatus = null;
      target.tvAlbum = null;

      titleBackView.setOnClickListener(null);
      llVerifyIdentityView.setOnClickListener(null);
      llBusinessLicenseView.setOnClickListener(null);
      llCateringLicenseView.setOnClickListener(null);
      llBankSettingView.setOnClickListener(null);
      llAlbumView.setOnClickListener(null);
      llBulletinView.setOnClickListener(null);
    }
  }
}
