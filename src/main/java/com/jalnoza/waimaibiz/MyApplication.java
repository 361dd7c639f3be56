/*
 * Starts the app process. It sets up encrypted Hawk storage, restores the saved token, fills the
 * shared App configuration read by HttpRequestUtil, and registers itself as the GoLogin hook. It
 * then gives OkHttpFinal App's cookie jar and starts JPush and Logger. The order matters: Hawk
 * must exist before the token is read, and the token must be in Api.TOKEN before initApp copies
 * it. Static helpers lazily create and cache one ConfirmDialog and one MediaPlayer for the whole
 * process.
 */
package com.jalnoza.waimaibiz;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.multidex.MultiDex;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;
import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.GoLogin;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.orhanobut.logger.Logger;
import com.daltelio.waimaibiz.dialog.ConfirmDialog;
import com.daltelio.waimaibiz.model.Api;
import com.jalnoza.waimaibiz.utils.ActivityCollector;
import com.daltelio.waimaibiz.utils.Utils;

public class MyApplication extends Application implements GoLogin {
    /**
     * Created on the first inIntMediaPlayer call and then shared by every caller.
     */
    private static MediaPlayer mp;

    public   static  String MAP = Api.GAODE;

    private static MyApplication myApplication;
    private static ConfirmDialog confirmDialog;

    public static Context context;

    public static String useAgent,cookieStore;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so GetIntanse and InintConfirmDialog return this running instance.
        myApplication = this;
        context = this;

        Hawk.init(this)
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                .setStorage(HawkBuilder.newSharedPrefStorage(this))
                .setLogLevel(LogLevel.FULL)
                .build();
        // The token saved in Hawk is read into Api.TOKEN, or the given default if none was saved.
        Api.TOKEN = Hawk.get("token", "");

        // Runs after the token load so setTOKEN receives the restored value.
        initApp();
        OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder();
        builder.setCookieJar(App.getInstance().getCookieJar());
        builder.setTimeout(1500L);
        OkHttpFinal.getInstance().init(builder.build());

        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
        Logger.init("WaiMaiBiz").setMethodCount(3).hideThreadInfo().setLogLevel(com.orhanobut.logger.LogLevel.FULL);

    }

    private void initApp() {
        // The constructor stores this application as the static GoLogin hook, so the new object
        // itself is discarded.
        new HttpRequestUtil(this);
        App app = App.getInstance();
        // myApplication was already set in onCreate, so this passes the running instance.
        app.setApplication(GetIntanse());
        app.setBaseUrl(Api.BASE_URL);
        app.setClientApi("BIZ");
        app.setClientOs("ANDROID");
        app.setCityId("0551");
        app.setTOKEN(Api.TOKEN);
        app.setUploadToken(Api.UPLOAD_TOKEN);
        app.setUseAgent(useAgent);
        app.setClient_ver(Utils.getVersion());
        app.setApp_url(Api.BASE_URL_NOHTTP);
    }

    public static MyApplication GetIntanse() {
        if (myApplication == null) {
            myApplication = new MyApplication();
        }
        return myApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Built on myApplication, so it needs onCreate to have run first. The same dialog is returned
     * until IsNullInintConfirmDialog clears it.
     */
    public static ConfirmDialog InintConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(myApplication);
        }
        return confirmDialog;
    }

    public static void IsNullInintConfirmDialog() {
        // The next InintConfirmDialog call then builds a fresh dialog.
        confirmDialog = null;
    }

    public static MediaPlayer inIntMediaPlayer() {
        if (mp == null) {
            mp = new MediaPlayer();
        }
        return mp;
    }


    @Override
    public void goLogin() {
        // Login is opened from whichever activity ActivityCollector reports as on top.
        Utils.goLogin(ActivityCollector.getTopActivity());
    }
}
