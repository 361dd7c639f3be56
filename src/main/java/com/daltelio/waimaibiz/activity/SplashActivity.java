/*
 * Shows a full-screen animated splash image for three seconds, then opens MainActivity if Api
 * holds a token and the cached is_verify flag is "1"; otherwise it opens LoginActivity. Before
 * that, it builds a user agent from a WebView and hands it to MyApplication and App. It also sends
 * an app-info request, and a successful reply passes three urls to Api.appInfo. The request does
 * not block: startAny is called straight after the request is issued.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.orhanobut.hawk.Hawk;
import com.jalnoza.waimaibiz.MyApplication;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.model.Api;
import com.daltelio.waimaibiz.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    private String is_verify;

    double bili;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before setContentView so the layout is drawn full screen from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        HttpRequestUtil.getUrl();
        MyApplication.useAgent=getUserAgent();
        App.setUseAgent(MyApplication.useAgent);
        // This flag is written by the login screen after a successful login, and is null if the
        // user has never logged in.
        is_verify = Hawk.get("is_verify");
        try {
            HttpRequestUtil.httpRequest("biz/app/info", null, new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {
                    // An error value of "0" marks success; for any other value the reply is
                    // ignored.
                    if(response.error.equals("0")){
                        Data data = response.data;
                        Api.appInfo(data.siteurl,data.wmbizurl,data.attachurl);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {

                }
            });

        } catch (Exception e) {
            ToastUtil.show(this, R.string.解析异常);
        }
        // The start screen is chosen at once, so the destination never depends on the app-info
        // reply.
        startAny(is_verify);
    }

    private void startAny(String is_verify) {
        Intent intent = new Intent();
        // For example, a set token with is_verify "1" opens MainActivity, while is_verify "0", a
        // null flag or an empty token opens LoginActivity.
        if (!TextUtils.isEmpty(Api.TOKEN) && !TextUtils.isEmpty(is_verify) && is_verify.equals("1")) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(SplashActivity.this, LoginActivity.class);
        }
        Animation launcherAnim = AnimationUtils.loadAnimation(this, R.anim.splash_launcher_anim);
        ivSplash.startAnimation(launcherAnim);
        // The Timer runs the task on its own thread after 3000 ms, using the intent chosen above.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
            }
        }, 3000);
    }
    public String getUserAgent() {
        WebView webview = new WebView(this);
        // The app suffix is appended straight after the WebView's default user agent, with no
        // separator.
        return webview.getSettings().getUserAgentString()+"com.waimai.android";
    }
}
