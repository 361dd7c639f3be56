/*
 * Shows an order passed in the intent and lets the user confirm it by posting its code to a server
 * endpoint. onCreate binds the views and then calls initData. initData reads a serialized Data
 * extra, fills the order fields, gives the product list to an adapter, and totals the per-item
 * package fees. It shows each discount row only when that amount is non-empty and above zero. The
 * confirm click sends order.spend_number to "biz/quan/set" through requestCode, which shows a
 * progress dialog and closes the screen on success.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Order;
import com.biz.httputils.mode.ProductList;
import com.biz.httputils.mode.Waimai;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.adapter.CommonAdapter;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;
import com.daltelio.waimaibiz.utils.Utils;
import com.daltelio.waimaibiz.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaimaiResumeActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.ll_no_scroll_list_view)
    NoScrollListView llNoScrollListView;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.ll_package_price)
    LinearLayout llPackagePrice;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_hong_bag)
    TextView tvHongBag;
    @BindView(R.id.tv_man_jian)
    TextView tvManJian;
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    @BindView(R.id.tv_youhui_price)
    TextView tvYouhuiPrice;


    private CommonAdapter commonAdapter;
    /**
     * Starts as an empty list; initData replaces it with the extra's product_list.
     */
    private List<ProductList> waimaiResultList = new ArrayList<>();
    private Data waimaiTicketData;
    private Waimai waimaiInfo;
    /**
     * Shared by initData and onClick. It stays null when the intent has no "data" extra, and both
     * methods check for that.
     */
    private Order order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waimai_resume);
        // Binding must come before initData, because initData writes straight into these view
        // fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.自提单信息确认);
        // Expects a Serializable Data under "data"; when it is absent the whole display block is
        // skipped.
        waimaiTicketData = (Data) getIntent().getSerializableExtra("data");
        if (waimaiTicketData != null) {
            waimaiResultList = waimaiTicketData.product_list;
            waimaiInfo = waimaiTicketData.waimai;
            // waimaiInfo is used without a null check, so a Data extra is expected to carry its
            // waimai part.
            order = waimaiInfo.order;
            tvOrderNum.setText(order.order_id);
            String time = Utils.convertDate(order.dateline, "yyyy-MM-dd HH:mm");
            tvOrderTime.setText(time);
            tvCode.setText(order.spend_number);
            tvName.setText(order.contact);
            tvMobile.setText(order.mobile);
            tvNote.setText(order.intro);

            // setResult is called before setAdapter so the list is populated by the time the view
            // first lays out.
            commonAdapter = new CommonAdapter(this, "ziti");
            commonAdapter.setResult(waimaiResultList);
            llNoScrollListView.setAdapter(commonAdapter);
            double packagePrice = 0;
            for (int i = 0; i < waimaiResultList.size(); i++) {
                // Items with an empty package_price add nothing. A non-empty one is parsed as a
                // double and multiplied by product_number, which must be an integer string.
                if (!TextUtils.isEmpty(waimaiResultList.get(i).package_price)) {
                    double packageFee = Double.parseDouble(waimaiResultList.get(i).package_price);
                    packagePrice += packageFee * Integer.parseInt(waimaiResultList.get(i).product_number);
                }
            }
            // A zero total hides both the row and its text.
            if (packagePrice > 0) {
                llPackagePrice.setVisibility(View.VISIBLE);
                tvPackagePrice.setVisibility(View.VISIBLE);
                tvPackagePrice.setText("\uffe5" + packagePrice);
            } else {
                llPackagePrice.setVisibility(View.GONE);
                tvPackagePrice.setVisibility(View.GONE);
            }

            // coupon, total_price and amount are shown as the raw strings received, with no
            // reformatting.
            tvYouhuiPrice.setText("-\uffe5" + order.coupon);
            tvTotalAmount.setText("\uffe5" + order.total_price);
            tvActualAmount.setText("\uffe5" + order.amount);

        }
        // Reached with order still null only when the extra was missing; returning here leaves the
        // three discount rows as the layout defines them.
        if (order == null) {
            return;
        }
        //平台固定优惠信息
        if (!TextUtils.isEmpty(order.first_youhui) && Double.parseDouble(order.first_youhui) > 0) {
            tvFirst.setVisibility(View.VISIBLE);
            tvFirst.setText(getString(R.string.首单立减) + order.first_youhui + getString(R.string.元));
        } else {
            tvFirst.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(order.hongbao) && Double.parseDouble(order.hongbao) > 0) {
            tvHongBag.setVisibility(View.VISIBLE);
            tvHongBag.setText(getString(R.string.红包抵扣) + order.hongbao + getString(R.string.元));
        } else {
            tvHongBag.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(order.order_youhui) && Double.parseDouble(order.order_youhui) > 0) {
            tvManJian.setVisibility(View.VISIBLE);
            tvManJian.setText(getString(R.string.满减优惠) + order.order_youhui + getString(R.string.元));
        } else {
            tvManJian.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_back, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and cancel both close the screen without sending anything.
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Sends the same code the screen shows in tvCode; with no order there is none.
                if (order != null) {
                    requestCode("biz/quan/set", order.spend_number);
                }
                break;
        }
    }

    /**
     * 请求核销接口
     *
     * @param code
     */

    public void requestCode(String api, String code) {
        // The request body is {"code": code}. A JSONException is only printed, and the request is
        // still sent with whatever the object holds.
        JSONObject postData = new JSONObject();
        try {
            postData.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = postData.toString();
        // Shown before the request starts; both callbacks dismiss it, so it never stays up after a
        // response.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(WaimaiResumeActivity.this, getString(R.string.核销成功));
                // Closing the screen after success returns to the previous screen once the code is
                // accepted.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String info) {
                // On failure only the dialog closes; the screen stays open with no message, so
                // confirm can be tapped again.
                ProgressDialogUtil.dismiss();
            }
        });
    }

}
