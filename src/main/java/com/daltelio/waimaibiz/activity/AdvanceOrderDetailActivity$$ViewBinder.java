/*
 * Connects AdvanceOrderDetailActivity's view fields to the views of its inflated layout, and later
 * disconnects them. bind looks up each view id through the Finder, casts the view to the field's
 * type and stores it on the target. For the back button and the two action text views it also
 * installs a debouncing click listener that forwards to target.onClick. bind returns an
 * InnerUnbinder that keeps the target and those three clickable views, so that unbind can null
 * every field and detach the listeners. Fields must not be read before bind has run, and unbind
 * may succeed only once per binding.
 */
package com.daltelio.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.widget.NoScrollListView;

import me.xdj.view.SimpleMultiStateView;

/**
 * Generic over T so the same binder also serves subclasses of the activity. Implementing
 * ViewBinder is the ButterKnife contract, and the Unbinder it returns is the only way to release
 * what bind sets up.
 */
public class AdvanceOrderDetailActivity$$ViewBinder<T extends AdvanceOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that the clickable views can be recorded on it as they are
    // bound. Going through createUnbinder lets a subclass binder supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_today_amount, "field 'tvTodayAmount'");
    target.tvTodayAmount = finder.castView(view, R.id.tv_today_amount, "field 'tvTodayAmount'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tv_oder_num, "field 'tvOderNum'");
    target.tvOderNum = finder.castView(view, R.id.tv_oder_num, "field 'tvOderNum'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.lv_product, "field 'lvProduct'");
    target.lvProduct = finder.castView(view, R.id.lv_product, "field 'lvProduct'");
    view = finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'");
    target.tvPackagePrice = finder.castView(view, R.id.tv_package_price, "field 'tvPackagePrice'");
    view = finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'");
    target.llPackagePrice = finder.castView(view, R.id.ll_package_price, "field 'llPackagePrice'");
    view = finder.findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'");
    target.tvSendAmount = finder.castView(view, R.id.tv_send_amount, "field 'tvSendAmount'");
    view = finder.findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'");
    target.llSendAmount = finder.castView(view, R.id.ll_send_amount, "field 'llSendAmount'");
    view = finder.findRequiredView(source, R.id.tv_first_discount, "field 'tvFirstDiscount'");
    target.tvFirstDiscount = finder.castView(view, R.id.tv_first_discount, "field 'tvFirstDiscount'");
    view = finder.findRequiredView(source, R.id.ll_first_discount, "field 'llFirstDiscount'");
    target.llFirstDiscount = finder.castView(view, R.id.ll_first_discount, "field 'llFirstDiscount'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'");
    target.tvRedPacketDiscount = finder.castView(view, R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'");
    view = finder.findRequiredView(source, R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'");
    target.llRedPacketDiscount = finder.castView(view, R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'");
    view = finder.findRequiredView(source, R.id.tv_abstract_discount, "field 'tvAbstractDiscount'");
    target.tvAbstractDiscount = finder.castView(view, R.id.tv_abstract_discount, "field 'tvAbstractDiscount'");
    view = finder.findRequiredView(source, R.id.ll_abstract_discount, "field 'llAbstractDiscount'");
    target.llAbstractDiscount = finder.castView(view, R.id.ll_abstract_discount, "field 'llAbstractDiscount'");
    view = finder.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo'");
    target.llProductInfo = finder.castView(view, R.id.ll_product_info, "field 'llProductInfo'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tv_send_type, "field 'tvSendType'");
    target.tvSendType = finder.castView(view, R.id.tv_send_type, "field 'tvSendType'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
    target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.lv_log, "field 'lvLog'");
    target.lvLog = finder.castView(view, R.id.lv_log, "field 'lvLog'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // tvTwo is both a field and a click source, so its description names both. Its raw view is
    // also kept on the unbinder, because unbind must remove this listener after the field itself
    // has been nulled.
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onClick'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    unbinder.tvTwoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so a fast double tap does not run onClick twice. All three listeners route to
    // the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Same pattern as tvTwo: field, saved view for unbinding, and a debounced listener to the
    // shared onClick.
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onClick'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    unbinder.tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_customer_call, "field 'ivCustomerCall'");
    target.ivCustomerCall = finder.castView(view, R.id.iv_customer_call, "field 'ivCustomerCall'");
    view = finder.findRequiredView(source, R.id.iv_receive_address, "field 'ivReceiveAddress'");
    target.ivReceiveAddress = finder.castView(view, R.id.iv_receive_address, "field 'ivReceiveAddress'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.tv_youhui_discount, "field 'tvYouhuiDiscount'");
    target.tvYouhuiDiscount = finder.castView(view, R.id.tv_youhui_discount, "field 'tvYouhuiDiscount'");
    view = finder.findRequiredView(source, R.id.ll_youhui_discount, "field 'llYouhuiDiscount'");
    target.llYouhuiDiscount = finder.castView(view, R.id.ll_youhui_discount, "field 'llYouhuiDiscount'");
    view = finder.findRequiredView(source, R.id.iv_label_newuser, "field 'ivLabelNewuser'");
    target.ivLabelNewuser = finder.castView(view, R.id.iv_label_newuser, "field 'ivLabelNewuser'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_userStatus, "field 'tvUserStatus'");
    target.tvUserStatus = finder.castView(view, R.id.tv_userStatus, "field 'tvUserStatus'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'");
    target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
    view = finder.findRequiredView(source, R.id.layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.layout, "field 'topLayout'");
    // title_back has no field, only a click method, so it is found but never cast. Its view is
    // stored solely so unbind can detach the listener.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The caller must keep this Unbinder to clear the bindings. Nothing else holds the three
    // listener views.
    return unbinder;
  }

  /**
   * Factory hook. A subclass binder overrides it to return an InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind. The three View fields are package-visible so that bind
   * can fill them directly while binding.
   */
  protected static class InnerUnbinder<T extends AdvanceOrderDetailActivity> implements Unbinder {
    /**
     * Set to null after the first unbind. A null value is how a second unbind is detected.
     */
    private T target;

    View tvTwoView;

    View tvOneView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final, so the once-only guard cannot be bypassed by subclasses. A second call throws
     * IllegalStateException instead of clearing fields again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) so that an overriding unbind still receives the live
      // target.
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the activity stops holding its view tree.
     * Afterwards any code that reads these fields gets null. Subclasses that override this should
     * call through to keep these fields cleared.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.refreshLayout = null;
      target.tvTodayAmount = null;
      target.llBottom = null;
      target.tvOderNum = null;
      target.tvStatus = null;
      target.lvProduct = null;
      target.tvPackagePrice = null;
      target.llPackagePrice = null;
      target.tvSendAmount = null;
      target.llSendAmount = null;
      target.tvFirstDiscount = null;
      target.llFirstDiscount = null;
      target.tvRedPacketDiscount = null;
      target.llRedPacketDiscount = null;
      target.tvAbstractDiscount = null;
      target.llAbstractDiscount = null;
      target.llProductInfo = null;
      target.tvPayType = null;
      target.tvName = null;
      target.tvMobile = null;
      target.tvDistance = null;
      target.tvOrderTime = null;
      target.tvSendTime = null;
      target.tvNote = null;
      target.tvSendType = null;
      target.tvIncome = null;
      target.tvAddr = null;
      target.lvLog = null;
      target.rightTv = null;
      target.tvTwo = null;
      target.tvOne = null;
      target.ivCustomerCall = null;
      target.ivReceiveAddress = null;
      target.multiStateView = null;
      target.tvYouhuiDiscount = null;
      target.llYouhuiDiscount = null;
      target.ivLabelNewuser = null;
      target.tvAddress = null;
      target.tvUserStatus = null;
      target.llDistance = null;
      target.topLayout = null;

      // Listeners are removed through the saved views rather than the fields. title_back has no
      // field, and tvTwo and tvOne were nulled just above.
      tvTwoView.setOnClickListener(null);
      tvOneView.setOnClickListener(null);
      titleBackView.setOnClickListener(null);
    }
  }
}
