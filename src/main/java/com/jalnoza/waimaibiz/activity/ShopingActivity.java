/*
 * Logs a user in with the phone number passed in under "mobile" and a typed password. The login
 * button posts mobile and passwd to the account login endpoint. On success the returned user data
 * and token are saved to Hawk, and the token is also copied into Api.TOKEN. The main screen then
 * opens and this one closes.
 */
package com.jalnoza.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.orhanobut.hawk.Hawk;
import com.jalnoza.waimaibiz.R;
import com.daltelio.waimaibiz.activity.BaseActivity;
import com.daltelio.waimaibiz.activity.MainActivity;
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

    /**
     * The phone number is read once in initData and sent unchanged at login; if the extra is
     * missing or empty, the phone view keeps its layout text.
     */
    private String usePhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("我要开店");
        usePhone = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(usePhone)){
            tvLoginPhone.setText(usePhone);
        }
    }


    private void requestLogin(String url, String userPhone, String pwd) {
        JSONObject object = new JSONObject();
        // JSONObject.put throws only for a null key or a non-finite number, and neither can occur
        // with these fixed keys and string values.
        try {
            object.put("mobile", userPhone);
            object.put("passwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonValue = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, jsonValue, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                 Data data = response.data;
                // The token goes to persistent storage for later launches and also to the static
                // Api.TOKEN, which holds it in memory for this process.
                Hawk.put("user",data);
                Hawk.put("token",data.token);
                Api.TOKEN = data.token;

                Intent intent = new Intent(ShopingActivity.this,MainActivity.class);
                startActivity(intent);
                ToastUtil.show(ShopingActivity.this,getString(R.string.登录成功));
                // Finishing after starting the main screen keeps back navigation from returning to
                // this login.
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed login only closes the dialog, and this screen shows no message of its
                // own.
                ProgressDialogUtil.dismiss();
            }

        });
    }



    @OnClick({R.id.title_back, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_login:
                // Trimming makes a whitespace-only password count as empty, so it is rejected with
                // a prompt before any request is made.
                String userPwd = etLoginUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(userPwd)){
                    ToastUtil.show(this,R.string.请输入密码);
                    return;
                }
                requestLogin("biz/account/login",usePhone,userPwd);
                break;

        }

    }
}
