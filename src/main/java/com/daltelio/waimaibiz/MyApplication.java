/*
 * Application startup: MultiDex is installed in attachBaseContext, then onCreate builds Hawk
 * storage, reads the saved token into Api.TOKEN, configures OkHttpFinal with App's cookie jar,
 * starts JPush and Logger, and ends by handing base URL, client identifiers, token and version to
 * App in initApp. It also exposes static, lazily created shared objects: the application instance,
 * one ConfirmDialog and one MediaPlayer.
 */
package com.daltelio.waimaibiz;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;
import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.App;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.orhanobut.logger.Logger;
import com.daltelio.waimaibiz.dialog.ConfirmDialog;
import com.daltelio.waimaibiz.model.Api;
import com.daltelio.waimaibiz.utils.Utils;

public class MyApplication extends Application {
    public static final String TAG = MyApplication.class.getSimpleName();
    public static Context context;
    public static String cookieStore;
    public static String useAgent;
    public static String MAP = Api.GAODE; // 地图变量


    /**
     * Set at the start of onCreate; GetIntanse and InintConfirmDialog read it.
     */
    private static MyApplication myApplication;
    private static MediaPlayer mp; //在Application初始化MediaPlayer , 免去了重复创建一个对象和初始化
    private static ConfirmDialog confirmDialog; //在Application中初始化Dialog , 免去了重复创建一个对象和初始化

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        // App gets the application before the cookie jar lookup below; initApp sets it again with
        // the same instance, since myApplication was just assigned this.
        App.setApplication(this);
        context = this;
        //Hawk 初始化 与 设置
        Hawk.init(this)
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                .setStorage(HawkBuilder.newSharedPrefStorage(this))
                .setLogLevel(LogLevel.FULL)
                .build();
        //获取token
        Api.TOKEN = Hawk.get("token", "");


        //网络请求框架初始化。
        OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder();
        // Hawk is already built and the token already read at this point, because Hawk.get needs
        // the storage configured by build.
        builder.setCookieJar(App.getCookieJar()); //设置OkHttpFinal 持久化Cookie
        builder.setTimeout(1500L);  //超时时间
        OkHttpFinal.getInstance().init(builder.build());   //初始化

        //极光推送初始化与设置
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Log.e(TAG, "onCreate: " + JPushInterface.getRegistrationID(this));

        Logger.init("WaiMaiBiz").setMethodCount(3).hideThreadInfo().setLogLevel(com.orhanobut.logger.LogLevel.FULL);

        // Runs last so that Api.TOKEN, loaded from Hawk above, is the value passed to
        // App.setTOKEN.
        initApp();
    }

    /**
     * 初始化
     */
    private void initApp() {

        new App();
        App.setApplication(GetIntanse());
        App.setBaseUrl(Api.BASE_URL);
        App.setClientApi("BIZ");
        App.setClientOs("ANDROID");
        App.setCityId("0551");
        App.setTOKEN(Api.TOKEN);
        App.setUploadToken(Api.UPLOAD_TOKEN);
        App.setUseAgent(useAgent);
        App.setClient_ver(Utils.getVersion());
        App.setApp_url(Api.BASE_URL_NOHTTP);
    }

    /**
     * Returns the instance saved by onCreate, and constructs one with new only when none is saved
     * yet.
     */
    public static MyApplication GetIntanse() {
        if (null == myApplication) {
            myApplication = new MyApplication();
        }
        return myApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can load by the time the
        // libraries are initialised there.
        MultiDex.install(this);
    }


    /**
     * Builds one shared ConfirmDialog on the saved application instance and returns that same
     * dialog on later calls until IsNullInintConfirmDialog clears it; onCreate must already have
     * set myApplication.
     */
    public static ConfirmDialog InintConfirmDialog() {
        if (null == confirmDialog) {
            confirmDialog = new ConfirmDialog(myApplication);
        }

        return confirmDialog;
    }

    /**
     * 初始化为空
     */
    public static void IsNullInintConfirmDialog() {
        // Dropping the reference makes the next InintConfirmDialog call build a fresh dialog.
        confirmDialog = null;
    }

    /**
     * 初始化MediaPlayer
     */
    public static MediaPlayer inIntMediaPlayer() {
        // One MediaPlayer is shared by all callers; it is created on the first call and not
        // released here.
        if (null == mp) {
            mp = new MediaPlayer();
        }
        return mp;
    }
}
