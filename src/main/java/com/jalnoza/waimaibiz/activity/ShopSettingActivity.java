/*
 * Shows the shop's settings menu and opens the verification, license, bank, bulletin and album
 * screens from it. On creation it binds the views, registers with the event bus and posts an empty
 * request to the shop info endpoint. The reply fills the data, verify and info fields that later
 * clicks pass on. The bulletin screen is started for a result, so an edited bulletin text replaces
 * info locally, while a RefreshEvent carrying "shop_set" refetches everything. Registration
 * happens in initData and is undone in onDestroy.
 */
package com.jalnoza.waimaibiz.activity;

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
import com.jalnoza.waimaibiz.R;
import com.daltelio.waimaibiz.activity.BaseActivity;
import com.daltelio.waimaibiz.activity.BusinessLicenseActivity;
import com.daltelio.waimaibiz.activity.CateringLicenseActivity;
import com.daltelio.waimaibiz.activity.IdentityVerifyActivity;
import com.daltelio.waimaibiz.activity.SetBankActivity;
import com.daltelio.waimaibiz.model.RefreshEvent;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ShopSettingActivity extends BaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_identity_status)
    TextView tvIdentityStatus;
    @BindView(R.id.tv_business_status)
    TextView tvBusinessStatus;
    @BindView(R.id.tv_catering_status)
    TextView tvCateringStatus;
    @BindView(R.id.tv_bank_status)
    TextView tvBankStatus;
    @BindView(R.id.tv_album)
    TextView tvAlbum;

    /**
     * These fields are set only by requestData's success callback and are null until the first
     * reply arrives. verify goes to the three verification screens and info goes to the bulletin
     * screen.
     */
    private Data data;
    private Verify verify;
    private String info;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);

        // This must run before initData, which writes to titleName.
        ButterKnife.bind(this);

        initData();
    }


    private void initData() {
        EventBus.getDefault().register(this);
        titleName.setText(R.string.店铺设置);
        requestData("biz/shop/shop/info");
    }


    @OnClick({R.id.title_back, R.id.ll_verify_identity, R.id.ll_business_license, R.id.ll_catering_license, R.id.ll_bank_setting, R.id.ll_bulletin, R.id.ll_album})
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The three verification branches send verify under the key "verify", and that value is
        // still null if no reply has come yet.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_verify_identity:
                intent.setClass(this, IdentityVerifyActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_business_license:
                intent.setClass(this, BusinessLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_catering_license:
                intent.setClass(this, CateringLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_bank_setting:
                intent.setClass(this, SetBankActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_bulletin:
                intent.setClass(this, BulletinManagerActivity.class);
                intent.putExtra("info", info);
                // Request code 101 is the code onActivityResult checks to pick up the edited
                // bulletin.
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_album:
                intent.setClass(this, EviAlbumActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101 changes info, so the next bulletin launch starts from
        // the text just saved without another request.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                info = data.getStringExtra("info");

            }
        }
    }


    public void requestData(String api) {
        // The info endpoint is sent no parameters, so the body is an empty JSON object.
        JSONObject object = new JSONObject();
        String jsonValue = object.toString();
        // The dialog is dismissed in both callbacks, so it closes whether the request succeeds or
        // fails.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, jsonValue, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // All three fields are replaced on each reply, so a refresh discards any info set
                // by onActivityResult.
                data = response.data;
                verify = data.verify;
                info = data.info;
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }

        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Events with any other message are ignored; "shop_set" triggers the same request that
        // runs on creation.
        if (event.getmMsg().equals("shop_set")) {
            requestData("biz/shop/shop/info");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
