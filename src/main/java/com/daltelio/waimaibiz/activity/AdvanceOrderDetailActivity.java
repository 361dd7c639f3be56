/*
 * Shows one order's details and lets the merchant print, cancel or hand it over for delivery.
 * onCreate binds the views and calls initData, which starts loading the cancel-reason list, reads
 * order_id and type from the Intent, and wires the pull-to-refresh header and the retry button of
 * the failure view. onResume starts a refresh, and both refresh and retry call request, which
 * posts the order id to the detail endpoint and fills every section from the returned Data. That
 * success callback also installs the print, phone and map click handlers, each holding that Data.
 * Taps on tv_one and tv_two go through requestChange, which on success opens OrderDetailActivity
 * and finishes this one. A separate cancel popup built from the reason list submits through
 * requestCancelOrder.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.hawk.Hawk;
import com.jalnoza.waimaibiz.MyApplication;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.adapter.OrderLogsAdapter;
import com.daltelio.waimaibiz.adapter.ProductAdapter;
import com.daltelio.waimaibiz.adapter.gridleAdapter;
import com.daltelio.waimaibiz.model.Api;
import com.daltelio.waimaibiz.utils.BtPrintUtil;
import com.daltelio.waimaibiz.utils.MyPrintUtils;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;
import com.daltelio.waimaibiz.utils.Utils;
import com.daltelio.waimaibiz.widget.NoScrollListView;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceOrderDetailActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_today_amount)
    TextView tvTodayAmount;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_oder_num)
    TextView tvOderNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.lv_product)
    NoScrollListView lvProduct;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.ll_package_price)
    LinearLayout llPackagePrice;
    @BindView(R.id.tv_send_amount)
    TextView tvSendAmount;
    @BindView(R.id.ll_send_amount)
    LinearLayout llSendAmount;
    @BindView(R.id.tv_first_discount)
    TextView tvFirstDiscount;
    @BindView(R.id.ll_first_discount)
    LinearLayout llFirstDiscount;
    @BindView(R.id.tv_red_packet_discount)
    TextView tvRedPacketDiscount;
    @BindView(R.id.ll_red_packet_discount)
    LinearLayout llRedPacketDiscount;
    @BindView(R.id.tv_abstract_discount)
    TextView tvAbstractDiscount;
    @BindView(R.id.ll_abstract_discount)
    LinearLayout llAbstractDiscount;
    @BindView(R.id.ll_product_info)
    LinearLayout llProductInfo;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_send_type)
    TextView tvSendType;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.lv_log)
    NoScrollListView lvLog;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_one)
    TextView tvOne;
    /**
     * Read from the Intent extra order_id in initData, and sent by every order request here. If
     * the extra is missing it is null, and org.json's put with a null value leaves order_id out of
     * the body.
     */
    private String orderId;
    /**
     * Intent extra type, or -1 when the extra is absent.
     */
    private int type;
    /**
     * Both adapters are created anew on each successful detail response rather than updated in
     * place.
     */
    private OrderLogsAdapter orderLogsAdapter;
    private ProductAdapter productAdapter;
    @BindView(R.id.iv_customer_call)
    ImageView ivCustomerCall;
    @BindView(R.id.iv_receive_address)
    ImageView ivReceiveAddress;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    @BindView(R.id.tv_youhui_discount)
    TextView tvYouhuiDiscount;
    @BindView(R.id.ll_youhui_discount)
    LinearLayout llYouhuiDiscount;
    @BindView(R.id.iv_label_newuser)
    ImageView ivLabelNewuser;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_userStatus)
    TextView tvUserStatus;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    private int orderStatus;
    /**
     * Obtained from MainActivity.instance only when that static reference is non-null. Otherwise
     * it stays null and is passed to BtPrintUtil as is.
     */
    private BluetoothService btService;
    /**
     * These two flags are overwritten from Hawk on every print click, so the stored settings, not
     * these initial values, decide which print path runs.
     */
    private boolean bluSelected = false;
    private boolean cloudSelected = false;
    /**
     * Filled asynchronously by requestRefuse. The cancel popup shows whatever has arrived by the
     * time it opens, and a chosen reason is looked up here by grid position.
     */
    private ArrayList<String> refuse = new ArrayList<>();
    @BindView(R.id.layout)
    LinearLayout topLayout;
    /**
     * Replaced on every showCancelPupwindows call. The dismiss handlers read this field, so they
     * act on the most recently built popup.
     */
    private PopupWindow CancelPopuwindow;

    /**
     * ButterKnife.bind must come before initData, which writes to bound views such as titleName
     * and refreshLayout. The first detail load is triggered from onResume, not from here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order_detail);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Fetches the app config with no request body and appends its refuse list to the field. Only
     * error "0" is accepted, and network failures are ignored. Because it appends rather than
     * replaces, the list grows with each call.
     */
    private void requestRefuse() {
        HttpRequestUtil.httpRequest("biz/waimai/app/config", null, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    refuse.addAll(response.data.refuse);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Runs once per creation. It sets up everything request later relies on (orderId, btService,
     * refresh header, failure-state retry) and leaves the view in the loading state.
     */
    private void initData() {
        requestRefuse();
        // MainActivity.instance may be null, for example when this screen is reached without that
        // activity alive. Bluetooth printing then works with a null service.
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        titleName.setText(R.string.订单详情);
        rightTv.setText(R.string.打印订单);
        orderId = getIntent().getStringExtra("order_id");
        type = getIntent().getIntExtra("type", -1);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        // ARGB color value with full alpha, used for the refresh header's text.
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh and onResume's startRefresh both reach the detail endpoint
                // through this callback, with mVshow false.
                request("biz/v3/waimai/order/detail", orderId, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        // Only pull-down refresh is used here. The loading footer is installed but load-more is
        // switched off.
        refreshLayout.setEnableLoadmore(false);
        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {
                // retry button on the error state view
                if (viewState == MultiStateView.STATE_FAIL) {
                    // Attached in onInflate because the failure layout, and its button, exist only
                    // once that state is first shown. Retry calls request with mVshow true.
                    inflatedView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request("biz/v3/waimai/order/detail", orderId, true);
                        }
                    });
                }
            }
        });
        // The loading state stays until the first detail callback switches it to content or to
        // failure.
        multiStateView.setViewState(MultiStateView.STATE_LOADING);
    }

    /**
     * Starting a refresh here reloads the details every time the activity returns to the
     * foreground, for example after the print-settings or map screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshLayout.startRefresh();
    }

    /**
     * Shared by the three debounced listeners installed by the binder. tv_one and tv_two call
     * requestChange straight away, with no confirmation step. The last argument only selects the
     * success toast.
     */
    @OnClick({R.id.title_back, R.id.tv_one, R.id.tv_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_one:
                requestChange("biz/v3/waimai/order/cancel", orderId, "cancel");
                break;
            case R.id.tv_two:
                requestChange("biz/v3/waimai/order/apply_delivery", orderId, "eatout");
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Posts a JSON body holding order_id to api. On success it stops the refresh animation,
     * switches to content and repopulates every section. On failure it stops the animation and
     * shows the fail state, whose retry button calls this method again.
     */
    public void request(String api, String order_id, boolean mVshow) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // final so the click listeners below can capture this response. Each successful
                // refresh replaces those listeners with new ones holding the newer Data.
                final Data data = response.data;
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(MultiStateView.STATE_CONTENT);
                tvOderNum.setText(data.order_id);
                tvStatus.setText(data.order_status_label);
                // Only the exact string "1" shows the new-user label; any other value hides it.
                if (data.is_new.equals("1")) {
                    ivLabelNewuser.setVisibility(View.VISIBLE);
                } else {
                    ivLabelNewuser.setVisibility(View.GONE);
                }
                List<ProductInfo> productInfos = data.products;
                productAdapter = new ProductAdapter(AdvanceOrderDetailActivity.this, productInfos);
                lvProduct.setAdapter(productAdapter);
                // Each fee or discount row is shown only when its string is non-empty and parses
                // to more than zero. For example, package_price "0.00" hides the row, while "2.5"
                // shows the currency string followed by 2.5. Discount rows below follow the same
                // rule and prefix a minus sign.
                if (!TextUtils.isEmpty(data.package_price) && Double.parseDouble(data.package_price) > 0) {
                    llPackagePrice.setVisibility(View.VISIBLE);
                    tvPackagePrice.setText(getString(R.string.￥) + data.package_price);
                } else {
                    llPackagePrice.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.freight) && Double.parseDouble(data.freight) > 0) {
                    llSendAmount.setVisibility(View.VISIBLE);
                    tvSendAmount.setText(getString(R.string.￥) + data.freight);
                } else {
                    llSendAmount.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.first_youhui) && Double.parseDouble(data.first_youhui) > 0) {
                    llFirstDiscount.setVisibility(View.VISIBLE);
                    tvFirstDiscount.setText("-" + getString(R.string.￥) + data.first_youhui);
                } else {
                    llFirstDiscount.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.hongbao) && Double.parseDouble(data.hongbao) > 0) {
                    llRedPacketDiscount.setVisibility(View.VISIBLE);
                    tvRedPacketDiscount.setText("-" + getString(R.string.￥) + data.hongbao);
                } else {
                    llRedPacketDiscount.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.order_youhui) && Double.parseDouble(data.order_youhui) > 0) {
                    llAbstractDiscount.setVisibility(View.VISIBLE);
                    tvAbstractDiscount.setText("-" + getString(R.string.￥) + data.order_youhui);
                } else {
                    llAbstractDiscount.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.coupon) && Double.parseDouble(data.coupon) > 0) {
                    llYouhuiDiscount.setVisibility(View.VISIBLE);
                    tvYouhuiDiscount.setText("-" + getString(R.string.￥) + data.coupon);
                } else {
                    llYouhuiDiscount.setVisibility(View.GONE);
                }
                // The income line shows data.amount as sent, with no parsing or zero check.
                tvIncome.setText(getString(R.string.￥) + data.amount);

                // Any online_pay value other than "1", including null, takes the pay-on-delivery
                // branch. Only that branch sets tvUserStatus, so an online-paid order keeps the
                // text the view already had.
                if ("1".equals(data.online_pay)) {
                    tvPayType.setText(R.string.在线支付);
                } else {
                    tvPayType.setText(R.string.货到付款);
                    tvUserStatus.setText("用户需支付");
                }
                tvName.setText(data.contact);
                tvMobile.setText(data.mobile);
                // house is appended to addr with no separator; for example addr "North Road " and
                // house "5" give "North Road 5".
                if (TextUtils.isEmpty(data.house)) {
                    tvAddr.setText(data.addr);
                } else {
                    tvAddr.setText(data.addr + data.house);
                }
                tvDistance.setText(data.juli);
                String time = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                tvOrderTime.setText(time);
                tvSendTime.setText(data.pei_time_label);
                ivCustomerCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.dialPhone(AdvanceOrderDetailActivity.this, getString(R.string.你确定要拨打客户电话吗), data.mobile);
                    }
                });
                // The map screen class is chosen by comparing MyApplication.MAP with two Api
                // constants. Both branches pass the order's lat and lng as extras.
                ivReceiveAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        if (MyApplication.MAP.equals(Api.GAODE)) {
                            intent.setClass(AdvanceOrderDetailActivity.this, ShopMapActivity.class);
                            intent.putExtra("lat", data.lat);
                            intent.putExtra("lng", data.lng);
                        } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                            intent.setClass(AdvanceOrderDetailActivity.this, ShopMapActivityGMS.class);
                            intent.putExtra("lat", data.lat);
                            intent.putExtra("lng", data.lng);
                        }
                        startActivity(intent);
                    }
                });
                if (TextUtils.isEmpty(data.intro)) {
                    tvNote.setText(R.string.无);
                } else {
                    tvNote.setText(data.intro);
                }


                // The log adapter is created, attached and then given data.logs.
                // notifyDataSetChanged makes the list draw the new entries.
                orderLogsAdapter = new OrderLogsAdapter(AdvanceOrderDetailActivity.this);
                lvLog.setAdapter(orderLogsAdapter);
                orderLogsAdapter.setDatas(data.logs);
                orderLogsAdapter.notifyDataSetChanged();
                tvTodayAmount.setText(getString(R.string.￥) + data.amount);
                // pei_type selects the delivery label. Only "3" also retitles the address row,
                // replaces the address text and hides the distance row. Those views are changed
                // only in that branch, so other values keep what the layout or an earlier load
                // set.
                if ("0".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.自己送));
                } else if ("1".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.第三方送));
                } else if ("2".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.第三方代购及配送));
                } else if ("3".equals(data.pei_type)) {
                    tvSendType.setText("自提");
                    tvAddress.setText("自提地址");
                    llDistance.setVisibility(View.GONE);
                    tvAddr.setText("店内自提");
                }
                // The print action is revealed only after a successful load, because its handler
                // needs the loaded Data.
                rightTv.setVisibility(View.VISIBLE);
                // Built once per response around btService, which may be null, and shared by every
                // print click until the next refresh.
                final BtPrintUtil printUtil = new BtPrintUtil(btService);
                rightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Print settings are read from Hawk at click time, with defaults connect
                        // "no", print_num 1, blu false and cloud false. With neither blu nor cloud
                        // selected, the user is sent to PrintNewSetActivity. Bluetooth printing
                        // also needs connect to be something other than "no", and prints print_num
                        // copies; print_num 2 calls MyPrintUtils.print twice. Cloud printing is
                        // checked separately, so both paths can run on one click.
                        String connectStatus = Hawk.get("connect", "no");
                        int printNum = Hawk.get("print_num", 1);
                        bluSelected = Hawk.get("blu", false);
                        cloudSelected = Hawk.get("cloud", false);
                        if (!bluSelected && !cloudSelected) {
                            ToastUtil.show(AdvanceOrderDetailActivity.this, "请连接打印设备");
                            startActivity(new Intent(AdvanceOrderDetailActivity.this, PrintNewSetActivity.class));
                        } else {
                            if (bluSelected && !"no".equals(connectStatus)) {
                                for (int i = 0; i < printNum; i++) {
                                    MyPrintUtils.print(AdvanceOrderDetailActivity.this, printUtil, data);
                                }
                            }
                            if (cloudSelected) {
                                getInfo("biz/printer/items");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The refresh animation is stopped on both outcomes, so a failed pull does not
                // leave the header spinning.
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(MultiStateView.STATE_FAIL);
            }
        });
    }

    /**
     * Lists printers through api with an empty JSON object as the body. For each item whose status
     * is "1", it reads that printer's copy count from Hawk under its plat_id (default 1) and calls
     * cloudPrint. Two active printers therefore produce two separate print requests. A non-zero
     * error shows the server message, and a network failure is silent.
     */
    public void getInfo(String api) {
        JSONObject object = new JSONObject();
        String body = object.toString();
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    Data data = response.data;
                    List<Item> items = data.items;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).status.equals("1")) {
                            int num = Hawk.get(items.get(i).plat_id, 1);
                            cloudPrint(items.get(i).plat_id, num);
                        }
                    }
                } else {
                    ToastUtil.show(AdvanceOrderDetailActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Sends the current orderId field, the copy count and the printer id to the print endpoint. It
     * then toasts whatever message comes back, whatever the error code. Failures show nothing.
     */
    private void cloudPrint(String plat_id, int num) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", orderId);
            object.put("num", num);
            object.put("plat_id", plat_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/printer/printorder", object.toString(), new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                ToastUtil.show(AdvanceOrderDetailActivity.this, response.message);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Builds a new popup on every call from layout_cancel_order, with a grid of the refuse reasons
     * and a free-text field, and shows it over topLayout. Tapping the CancelLayout area or
     * btnCancel dismisses it. btn_true validates the input and submits it.
     */
    private void showCancelPupwindows(final String order_id) {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_cancel_order, null);
        CancelPopuwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        CancelPopuwindow.setContentView(view);
        // 设置外部可点击
        CancelPopuwindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        CancelPopuwindow.setBackgroundDrawable(new BitmapDrawable());
        CancelPopuwindow.setFocusable(true);
        // With clipping disabled, the popup window may extend past the screen edges.
        CancelPopuwindow.setClippingEnabled(false);
        LinearLayout cancelayout = (LinearLayout) view.findViewById(R.id.CancelLayout);
        cancelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != CancelPopuwindow && CancelPopuwindow.isShowing()) {
                    CancelPopuwindow.dismiss();
                }
            }
        });
        TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != CancelPopuwindow && CancelPopuwindow.isShowing()) {
                    CancelPopuwindow.dismiss();
                }
            }
        });
        GridView mGrildview = (GridView) view.findViewById(R.id.grid);
        final gridleAdapter mAdapter = new gridleAdapter(refuse, this);
        mGrildview.setAdapter(mAdapter);
        mGrildview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is stored in the adapter and the grid redrawn to mark it.
                // getPostionFlag returns -1 while nothing is chosen, which the submit handler
                // checks.
                mAdapter.setPostionFlag(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        final EditText mResoneditText = (EditText) view.findViewById(R.id.edit_Text);
        if (null != CancelPopuwindow && !CancelPopuwindow.isShowing()) {
            // Shown centred over topLayout.
            CancelPopuwindow.showAtLocation(topLayout, Gravity.CENTER, 0, 0);
        }
        TextView submint = (TextView) view.findViewById(R.id.btn_true);
        submint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before validation, so an empty submission closes it and
                // only shows a toast. The user has to open it again.
                if (null != CancelPopuwindow && CancelPopuwindow.isShowing()) {
                    CancelPopuwindow.dismiss();
                }
                // 提交请求
                if (TextUtils.isEmpty(mResoneditText.getText()) && mAdapter.getPostionFlag() == -1) {
                    ToastUtil.show(AdvanceOrderDetailActivity.this, "请选择理由或输入内容");
                } else {
                    // no preset reason selected: use only the typed text
                    String selected = mAdapter.getPostionFlag() == -1 ? "" : refuse.get(mAdapter.getPostionFlag());
                    // Typed text comes first, then the preset reason, with no separator; text
                    // "late" and reason "closed" give "lateclosed".
                    String resuson = mResoneditText.getText().toString() + selected;
                    // The dialog opened here is dismissed in requestCancelOrder's callbacks.
                    ProgressDialogUtil.showProgressDialog(AdvanceOrderDetailActivity.this);
                    requestCancelOrder(resuson, order_id);

                }
            }
        });
    }

    /**
     * Posts order_id and reason to the cancel endpoint. The caller's progress dialog is dismissed
     * on both outcomes. On error "0" it toasts and reloads the details through request, using the
     * orderId field rather than the order_id argument. Any other error shows the server message.
     */
    private void requestCancelOrder(final String resuson, String order_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            jsonObject.put("reason", resuson);
            HttpRequestUtil.httpRequest("biz/waimai/order/order/cancel", jsonObject.toString(), new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {
                    ProgressDialogUtil.dismiss();
                    if (response.error.equals("0")) {
                        ToastUtil.show(AdvanceOrderDetailActivity.this, "弃单成功！");
                        request("biz/v3/waimai/order/detail", orderId, false);
                    } else {
                        ToastUtil.show(AdvanceOrderDetailActivity.this, response.message);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ProgressDialogUtil.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts only order_id to api while a progress dialog is shown. The type string chooses the
     * success toast: "cancel" and "eatout" each have one, and any other value shows none.
     */
    public void requestChange(String api, final String order_id, final String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // After dismissing the dialog, this starts a refresh and toasts, then opens
                // OrderDetailActivity for the same order with type 2 and finishes this activity.
                refreshLayout.startRefresh();
                if ("cancel".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.放弃订单成功), R.mipmap.ic_success);
                } else if ("eatout".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.出餐成功), R.mipmap.ic_success);
                }
                Intent intent = new Intent();
                intent.setClass(AdvanceOrderDetailActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("type", 2);
                startActivity(intent);
                finish();

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure only closes the dialog. The screen stays as it was, with no message
                // shown.
                ProgressDialogUtil.dismiss();
            }
        });
    }


}
