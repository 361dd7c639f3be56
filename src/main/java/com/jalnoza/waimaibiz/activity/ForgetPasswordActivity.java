/*
 * Lets a user reset the account password with a phone number, an SMS code and a new password.
 * Tapping obtain-code checks the phone, starts the countdown and calls sendSMS. If the server asks
 * for an image code, a handler message opens the image-code popup, and the entered code is stored
 * and sent with a repeated sendSMS call. Confirm checks the three fields and posts them through
 * requestData, which closes the screen on success.
 */
package com.jalnoza.waimaibiz.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.jalnoza.waimaibiz.R;
import com.daltelio.waimaibiz.activity.BaseActivity;
import com.daltelio.waimaibiz.utils.ImageCodeUtils;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.TimeCount;
import com.daltelio.waimaibiz.utils.ToastUtil;
import com.daltelio.waimaibiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
    @BindView(R.id.et_login_user_pwd)
    EditText etLoginUserPwd;
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        titleName.setText(R.string.忘记密码);
        // Built with 60000 ms in total and 1000 ms steps and tied to the obtain-code button; it is
        // started in sendVerifyCode and cancelled in onDestroy.
        time = new TimeCount(60000, 1000, btObtainCode,this);
    }

    @OnClick({R.id.title_back, R.id.bt_obtain_code, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.bt_confirm:
                // The verify-code field is sent as sms_code and the password field as new_passwd.
                // All three must be non-empty after trimming.
                String userPhone = etUserPhone.getText().toString().trim();
                String smsCode = etVerifyCode.getText().toString().trim();
                String newPassword = etLoginUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(smsCode) || TextUtils.isEmpty(newPassword)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }
                requestData("biz/account/forgot", userPhone, smsCode, newPassword);

                break;
        }
    }

    /********************发送验证码*********************/
    private void sendVerifyCode() {
        String mPhone = etUserPhone.getText().toString().trim();
        // An empty phone and one that fails isMobileNumber get different toasts; only a passing
        // number starts the countdown and the request.
        if (mPhone.equals("")) {
            ToastUtil.show(ForgetPasswordActivity.this,getString(R.string.手机号为空));
        } else {
            if(!Utils.isMobileNumber(mPhone)){
                ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.手机号长度为11位));
            }else{
                time.start();
                sendSMS("magic/sendsms", mPhone);
            }
        }
    }
    /**
     * Posts mobile, sms_code and new_passwd to api. A failure only dismisses the progress dialog,
     * so the screen stays open for another try.
     */
    public void requestData(String api, String mobile, String sms_code, String new_passwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("sms_code", sms_code);
            object.put("new_passwd", new_passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.找回密码成功));
                ForgetPasswordActivity.this.finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();

            }
        });
    }

    /**********
     * 根据事件 发送网络请求
     *********/
    public void sendSMS(String api, String mPhone) {
        // Sends the phone, plus img_code once the user has entered one in the image-code popup; no
        // progress dialog is shown for this call.
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mPhone);
            if(!TextUtils.isEmpty(ImageCodes)){
                obj.put("img_code", ImageCodes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = obj.toString();
        HttpRequestUtil.httpRequest(api, jsonStr, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // An error of "0" with sms_code "1" opens the image-code popup, an error of "0"
                // with any other sms_code shows the wait toast, and any other error shows the
                // server's message.
                if (bizResponse.error.equals("0")) {
                    if (bizResponse.data.sms_code.equals("1")) {
                        Message message = Message.obtain();
                        message.what = 1;
                        // The popup is opened by posting to mHandel rather than directly from this
                        // callback.
                        mHandel.sendMessage(message);
                    } else {
                        ToastUtil.show(ForgetPasswordActivity.this,getString(R.string.请稍等));
                    }
                } else {
                    ToastUtil.show(ForgetPasswordActivity.this, bizResponse.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(ForgetPasswordActivity.this, "网络异常！");
            }


        });
    }

    /**
     * Stays set after the first popup, so every later sendSMS call carries the same image code.
     */
    private String ImageCodes;

    private Handler mHandel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showImagePupwindows();
            }
        }
    };

    /**图形验证码*/
    private void showImagePupwindows() {
        // Entering a code stores it and sends the SMS request again; this resend does not restart
        // the countdown.
        ImageCodeUtils imageCodeUtils = new ImageCodeUtils(this, new ImageCodeUtils.SandSmsCodeListener() {
            @Override
            public void SendSmsCode(String ImageCode) {
                ImageCodes = ImageCode;
                sendSMS("magic/sendsms", etUserPhone.getText().toString());
            }
        });
        imageCodeUtils.ShowImageCodePoouWindow(findViewById(R.id.layout));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code countdown stops with the screen.
        time.cancel();
    }
}
