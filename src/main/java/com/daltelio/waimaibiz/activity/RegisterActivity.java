/*
 * Runs the merchant sign-up screen: the user enters a mobile number, requests an SMS code, types
 * the code and a password, ticks the agreement row and submits. One onClick method handles every
 * bound click by view id. SMS requests go through sendSMS, and the server's reply can ask for an
 * image code first. In that case a popup is raised through mHandel, the code entered there is
 * stored in ImageCodes, and the SMS request is sent again with it. A successful registration
 * stores the returned token and moves on to the identity web page.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.model.Api;
import com.daltelio.waimaibiz.utils.ImageCodeUtils;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.TimeCount;
import com.daltelio.waimaibiz.utils.ToastUtil;
import com.daltelio.waimaibiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
    @BindView(R.id.iv_register)
    ImageView ivRegister;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.bt_commit)
    Button btCommit;
    /**
     * Agreement state toggled by the ll_register row; while it is false, the commit button shows
     * gray and tapping it does nothing.
     */
    private boolean isChecked = false;
    private TimeCount time;
    /**
     * Image code entered in the popup; once set, it is added to every later SMS request, and
     * nothing here clears it.
     */
    private String ImageCodes;
    /**
     * The HTTP callback posts a message here instead of showing the popup directly; a no-argument
     * Handler runs messages on the thread that created it, which is the thread that built the
     * activity.
     */
    private Handler mHandel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showImagePupwindows();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.外卖商家入驻);
        // Countdown of 60000 ms in 1000 ms steps, tied to the obtain-code button; it is started
        // only after the server accepts an SMS request without asking for an image code.
        time = new TimeCount(60000, 1000, btObtainCode, this);
    }

    @OnClick({R.id.title_back, R.id.bt_obtain_code, R.id.bt_commit, R.id.tv_protocol, R.id.ll_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_register:
                // Each tap flips the flag and swaps the checkbox image and the commit button
                // background together, so both always match the flag.
                if (isChecked) {
                    isChecked = false;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_off_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_gray);
                } else {
                    isChecked = true;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_on_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_blu);
                }

                break;
            case R.id.bt_commit:
                // Fields are trimmed before checking, and the checks stop at the first failure:
                // empty mobile, then empty code, then password.
                if (isChecked) {
                    String mobile = etMobile.getText().toString().trim();
                    String code = etVerifyCode.getText().toString().trim();
                    String passwd = etPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(this, getString(R.string.手机号为空));
                    } else if (TextUtils.isEmpty(code)) {
                        ToastUtil.show(this, getString(R.string.验证码为空));
                    } else if (TextUtils.isEmpty(passwd) || passwd.length() < 6) {
                        ToastUtil.show(this, getString(R.string.密码不小于6位));
                    } else {
                        request("biz/register/setmobile", mobile, passwd, code);
                    }
                }

                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent();
                intent.setClass(this, IdentifyWebViewActivity.class);
                // Builds a plain http address from Api.BASE_URL_NOHTTP and passes it to the web
                // view screen under the key url.
                intent.putExtra("url", "http://" + Api.BASE_URL_NOHTTP + "/page/protocol");
                startActivity(intent);
                break;
        }
    }

    /***
     * 发送验证码
     */
    public void sendVerifyCode() {
        // The mobile is checked for emptiness first and then with Utils.isMobileNumber; no SMS
        // request is made unless both pass.
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(this, getString(R.string.手机号为空));
        } else if (!Utils.isMobileNumber(mobile)) {
            ToastUtil.show(this, getString(R.string.手机号长度为11位));
        } else {
            sendSMS("magic/sendsms", mobile);
        }

    }

    /**
     * The body is a JSON object holding mobile, plus img_code only after an image code has been
     * entered.
     */
    public void sendSMS(String api, String mPhone) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mPhone);
            if (ImageCodes != null) {
                obj.put("img_code", ImageCodes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = obj.toString();

        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // An error of "0" means the request was accepted. Then an sms_code of "1" means an
                // image code is required, and any other value means the SMS was sent, so the
                // countdown starts.
                if (response.error.equals("0")) {
                    if (response.data.sms_code.equals("1")) {
                        Message message = Message.obtain();
                        message.what = 1;
                        mHandel.sendMessage(message);
                    } else {
                        time.start();
                        ToastUtil.show(RegisterActivity.this, getString(R.string.请稍等));

                    }

                } else {

                    // For a non-zero error the server's own message is shown and no countdown
                    // starts.
                    ToastUtil.show(RegisterActivity.this, response.message);

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(RegisterActivity.this, "网络异常！");
            }
        });


    }

    /**
     * Sends mobile, passwd and the SMS code as JSON; the progress dialog is shown before the
     * request, and both callbacks dismiss it.
     */
    public void request(String api, String mobile, String passwd, String sms) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("passwd", passwd);
            object.put("sms", sms);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(RegisterActivity.this, getString(R.string.注册成功));
                // Only an error of "0" carries a token. It is kept both in Api.TOKEN and through
                // App.setTOKEN, and then the identity page opens with the Api.IDENTIFY address.
                if (response.error.equals("0")) {
                    Api.TOKEN = response.data.token;
                    App.setTOKEN(Api.TOKEN);
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this, IdentifyWebViewActivity.class);
                    intent.putExtra("url", Api.IDENTIFY);
                    startActivity(intent);
                    // Finishing removes the registration screen, so pressing back after sign-up
                    // does not return to it.
                    finish();
                } else {
                    ToastUtil.show(RegisterActivity.this, response.message);

                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the dialog closes and the form stays filled for another try.
                ProgressDialogUtil.dismiss();
            }
        });

    }

    /**
     * 描述：显示图形验证码
     */
    private void showImagePupwindows() {


        // The listener receives the image code the user typed. It saves the code so later sends
        // include it, then repeats the SMS request with the current mobile text.
        ImageCodeUtils imageCodeUtils = new ImageCodeUtils(this, new ImageCodeUtils.SandSmsCodeListener() {
            @Override
            public void SendSmsCode(String ImageCode) {

                ImageCodes = ImageCode;
                sendSMS("magic/sendsms", etMobile.getText().toString());

            }
        });

        // The popup is anchored to the view with id layout in this activity's content.
        imageCodeUtils.ShowImageCodePoouWindow(findViewById(R.id.layout));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code countdown stops with the screen.
        time.cancel();
    }
}
