/*
 * Shows the mobile number passed in by the launching intent and asks for a password, then posts
 * both as JSON to the login endpoint. On success, the response data, its token and its
 * verification flag are cached with Hawk, and the token is set on both Api and App. MainActivity
 * is then started and this screen finishes. On failure only the progress dialog is dismissed, so
 * the user stays on this screen and can retry.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.orhanobut.hawk.Hawk;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.model.Api;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;
import com.daltelio.waimaibiz.widget.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopingActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    private String usePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        // Must run before initData, because initData writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("我要开店");
        // This is null when the intent has no "mobile" extra; the label then keeps its layout
        // text, but requestLogin is still called with this value.
        usePhone = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(usePhone)) {
            tvLoginPhone.setText(usePhone);
        }
    }

    private void requestLogin(String api, String userPhone, String userPwd) {
        JSONObject param = new JSONObject();
        try {
            // The keys mobile and passwd form the request body; if adding one fails, the error is
            // only logged and the request is still sent.
            param.put("mobile", userPhone);
            param.put("passwd", userPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = param.toString();
        // The dialog is shown before the request is sent, and each callback dismisses it first.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Data data = response.data;
                // The whole Data object is cached under "user", and the token and is_verify are
                // cached separately; SplashActivity reads is_verify back when it chooses its start
                // screen.
                Hawk.put("user", data);//缓存
                Hawk.put("token", data.token);//缓存
                Hawk.put("is_verify", data.is_verify);
                // The token is written to both holders so that later requests made through App
                // carry it.
                Api.TOKEN = data.token;
                App.setTOKEN(Api.TOKEN);
                Intent intent = new Intent(ShopingActivity.this, MainActivity.class);
                startActivity(intent);
                ToastUtil.show(ShopingActivity.this, getString(R.string.登录成功));
                // Finishing removes this screen, so Back from MainActivity does not return to it.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @OnClick({R.id.title_back, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.bt_login://提交
                // Trimmed, so a password made only of spaces counts as empty and shows the prompt
                // instead of sending a request.
                String user_pwd = etLoginUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(user_pwd)) {
                    ToastUtil.show(this, R.string.请输入密码);
                } else {
                    requestLogin("biz/account/login", usePhone, user_pwd);
                }
                break;
        }
    }
}
