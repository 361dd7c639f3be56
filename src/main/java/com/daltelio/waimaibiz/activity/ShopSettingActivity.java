/*
 * Shop settings screen that loads shop info once on start and routes taps to detail screens.
 * onCreate binds views and registers with EventBus. It then posts a request whose success callback
 * stores the response data, its verify object and its info string. Taps pass verify to three
 * verification screens, or info to the bulletin screen. The bulletin screen's OK result replaces
 * info, and a "shop_set" RefreshEvent repeats the request. onDestroy unregisters from EventBus.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Verify;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.model.RefreshEvent;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.jalnoza.waimaibiz.activity.EviAlbumActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ShopSettingActivity extends BaseActivity {
    /**
     * Last successful response payload; stays null until the first request succeeds.
     */
    private Data data;
    /**
     * Value handed to the bulletin screen and overwritten by that screen's result or by a reload.
     */
    private String info;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.tv_bank_status)
    TextView tvBankStatus;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.tv_catering_status)
    TextView tvCateringStatus;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    /**
     * Null until a response arrives, so a tap before then puts null under "verify".
     */
    private Verify verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);
        // Must run before initData, which writes to titleName.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Paired with the unregister in onDestroy; without it the RefreshEvent handler never runs.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.店铺设置);
        // The same path is reused by the refresh handler, so both loads fill the same fields.
        requestData("biz/shop/shop/info");
    }

    @OnClick({R.id.title_back, R.id.ll_verify_identity, R.id.ll_business_license, R.id.ll_catering_license, R.id.ll_bank_setting, R.id.ll_album, R.id.ll_bulletin})
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Every case returns, so an unmatched id falls to default and nothing is started.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                return;
            case R.id.ll_verify_identity:
                intent.setClass(this, IdentityVerifyActivity.class);
                // The three verification screens read the same serialized verify object under the
                // key "verify".
                bundle.putSerializable("verify", this.verify);
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            case R.id.ll_business_license:
                intent.setClass(this, BusinessLicenseActivity.class);
                bundle.putSerializable("verify", this.verify);
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            case R.id.ll_catering_license:
                intent.setClass(this, CateringLicenseActivity.class);
                bundle.putSerializable("verify", this.verify);
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            case R.id.ll_bank_setting:
                intent.setClass(this, SetBankActivity.class);
                startActivity(intent);
                return;
            case R.id.ll_album:
                intent.setClass(this, EviAlbumActivity.class);
                // The extra is the string "1", not an int, so the receiving screen must read it as
                // a string.
                intent.putExtra("type", "1");
                startActivity(intent);
                return;
            case R.id.ll_bulletin:
                intent.setClass(this, BulletinManagerActivity.class);
                intent.putExtra("info", this.info);
                // 101 is the request code that onActivityResult checks before taking the returned
                // info.
                startActivityForResult(intent, 101);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled bulletin screen leaves info unchanged, and data is only read on success.
        if (resultCode == RESULT_OK && requestCode == 101) {
            this.info = data.getStringExtra("info");
        }
    }

    public void requestData(String url) {
        // The body is always an empty JSON object, "{}".
        String json = new JSONObject().toString();
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // verify and info are both read from this payload, so a success without data would
                // throw on the next line.
                ShopSettingActivity.this.data = response.data;
                ShopSettingActivity.this.verify = ShopSettingActivity.this.data.verify;
                ShopSettingActivity.this.info = ShopSettingActivity.this.data.info;
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the fields keep their previous values; on the first load they stay
                // null.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * No threadMode is given, so EventBus calls this on whichever thread posted the event.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Other RefreshEvent messages are ignored.
        if (event.getmMsg().equals("shop_set")) {
            requestData("biz/shop/shop/info");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps EventBus from holding and calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
