/*
 * Drives the account screens through Robolectric against the stub server that AppTest starts for
 * each test. The tests cover splash routing with and without a saved token, the mobile and
 * password login steps, registration with its image and SMS codes, and setting a new password.
 * Screens are built directly from intents and filled in with type. Results are read from the next
 * started intent, the latest toast, or the server's recorded codes and tokens. The last tests call
 * the request utility directly and record which callback, if any, each request reached.
 */
package com.daltelio.waimaibiz;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.daltelio.waimaibiz.activity.IdentifyWebViewActivity;
import com.daltelio.waimaibiz.activity.LoginActivity;
import com.daltelio.waimaibiz.activity.MainActivity;
import com.daltelio.waimaibiz.activity.RegisterActivity;
import com.daltelio.waimaibiz.activity.ShopingActivity;
import com.daltelio.waimaibiz.activity.SplashActivity;
import com.daltelio.waimaibiz.model.Api;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnoza.waimaibiz.activity.ForgetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Call;
import stubserver.Handler;
import stubserver.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, login, registration and a new password, against the stub server. */
public class AccountTest extends AppTest {

    /**
     * Builds the splash screen, waits for the screen it routes to, and returns that screen's class
     * name for comparison.
     */
    private String startedFromSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return nextStarted(splash).getComponent().getClassName();
    }

    /**
     * Opens the password step the way the mobile step would, with the number in the "mobile"
     * extra, then submits the password; the caller checks what happened next.
     */
    private ShopingActivity passwordScreen(String mobile, String passwd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopingActivity.class);
        intent.putExtra("mobile", mobile);
        ShopingActivity screen = Robolectric.buildActivity(ShopingActivity.class, intent).setup().get();
        type(screen, R.id.et_login_user_pwd, passwd);
        click(screen, R.id.bt_login);
        return screen;
    }

    @Test
    public void launchWithoutTokenOpensLogin() throws Exception {
        // No login has happened in this test, so splash routes to the login screen.
        assertEquals(LoginActivity.class.getName(), startedFromSplash());
    }

    @Test
    public void loginScreenChecksTheMobileThenAsksThePassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The mobile step checks its input locally, so each message can be read at once with
        // lastToast: first for an empty field, then for a five-digit number, and only a full
        // number moves on.
        click(login, R.id.bt_next);
        assertEquals("手机号为空", lastToast());
        type(login, R.id.et_login_mobile, "12345");
        click(login, R.id.bt_next);
        assertEquals("手机号长度为11位", lastToast());
        type(login, R.id.et_login_mobile, SHOP_MOBILE);
        click(login, R.id.bt_next);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ShopingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SHOP_MOBILE, next.getStringExtra("mobile"));
        screenshot(login, "login");
    }

    @Test
    public void emptyPasswordShowsTheScreensMessage() throws Exception {
        // A single space counts as no password: the screen shows its own message and starts
        // nothing.
        ShopingActivity screen = passwordScreen(SHOP_MOBILE, " ");
        assertEquals("请输入密码", lastToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void loginOpensMainAndARestartSkipsLogin() throws Exception {
        ShopingActivity screen = passwordScreen(SHOP_MOBILE, SHOP_PASSWD);
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // A restart reads the saved token; the saved is_verify "1" then skips the login screen.
        Api.TOKEN = "";
        // The token was cleared just above, so the length check after this onCreate can only pass
        // if onCreate reloaded the saved token.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(Api.TOKEN.length() > 0);
        assertEquals(MainActivity.class.getName(), startedFromSplash());
    }

    /** Waits for an image-code popup other than previous to show. */
    private PopupWindow imageCodePopup(final PopupWindow previous) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                // previous is skipped so the popup from the wrong code is not mistaken for the new
                // one, and isShowing is checked as well.
                return popup != null && popup != previous && popup.isShowing();
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void registerWithTheSmsCodeAfterAnImageCode() throws Exception {
        final String mobile = "13900000001";
        final RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(screen, R.id.et_mobile, mobile);
        click(screen, R.id.bt_obtain_code);
        // The first ask is answered with the wait message, without any image code being requested.
        waitForToast("请稍等");
        // A second ask without an image code brings the image-code popup; a wrong code brings it
        // again, with a new image code.
        click(screen, R.id.bt_obtain_code);
        PopupWindow popup = imageCodePopup(null);
        // Kept so the assertion below can tell that the wrong entry made the server issue a new
        // image code.
        String wrongCode = server.imgCode;
        ((EditText) popup.getContentView().findViewById(R.id.et_image_code)).setText("0000");
        popup.getContentView().findViewById(R.id.bt_image_confirm).performClick();
        popup = imageCodePopup(popup);
        assertNotEquals(wrongCode, server.imgCode);
        ((EditText) popup.getContentView().findViewById(R.id.et_image_code)).setText(server.imgCode);
        // Read before confirming, so the wait below can see a new SMS code being sent as a change
        // in the server's stored code.
        final String firstCode = server.smsCodes.get(mobile);
        popup.getContentView().findViewById(R.id.bt_image_confirm).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !firstCode.equals(server.smsCodes.get(mobile));
            }
        });
        type(screen, R.id.et_verify_code, server.smsCodes.get(mobile));
        type(screen, R.id.et_password, "654321");
        // Ticks the agreement, which commit requires before it checks anything.
        click(screen, R.id.ll_register);
        click(screen, R.id.bt_commit);
        Intent next = nextStarted(screen);
        assertEquals(IdentifyWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Api.IDENTIFY, next.getStringExtra("url"));
        // The new shop's token is sent with the next calls.
        assertTrue(server.tokens.containsKey(com.biz.httputils.App.getTOKEN()));
    }

    @Test
    public void registerChecksItsFieldsAndTheAgreement() throws Exception {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(screen, R.id.bt_commit);
        // Before the agreement is ticked, commit does nothing, not even show a toast.
        assertEquals(null, lastToast());
        click(screen, R.id.ll_register);
        click(screen, R.id.bt_commit);
        assertEquals("手机号为空", lastToast());
        type(screen, R.id.et_mobile, "13900000002");
        type(screen, R.id.et_verify_code, "1234");
        type(screen, R.id.et_password, "123");
        click(screen, R.id.bt_commit);
        // A three-character password is refused locally before any call is made. With six
        // characters the form reaches the server, which rejects the made-up SMS code, so that
        // toast has to be awaited.
        assertEquals("密码不小于6位", lastToast());
        type(screen, R.id.et_password, "123456");
        click(screen, R.id.bt_commit);
        waitForToast("短信验证码不正确");
    }

    @Test
    public void newPasswordThenLoginWithIt() throws Exception {
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        click(screen, R.id.bt_confirm);
        // With every field empty, the completeness message shows before any call is made.
        assertEquals("请将信息补充完整", lastToast());
        type(screen, R.id.et_user_phone, SHOP_MOBILE);
        click(screen, R.id.bt_obtain_code);
        waitForToast("请稍等");
        type(screen, R.id.et_verify_code, server.smsCodes.get(SHOP_MOBILE));
        type(screen, R.id.et_login_user_pwd, "abcdef");
        click(screen, R.id.bt_confirm);
        waitForToast("找回密码成功");
        ShopingActivity login = passwordScreen(SHOP_MOBILE, "abcdef");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /** Records which callback a call reached. */
    private static class Recorder implements HttpRequestCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(BizResponse response) {
            // Keeps the response's siteurl, so a test can check that the data came through and not
            // just that success was called.
            calls.add("success " + response.data.siteurl);
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            calls.add("failure " + errorCode + " " + msg);
        }
    }

    /**
     * Sends an empty JSON body to the given api, waits until either callback has run, and returns
     * the recorded lines.
     */
    private List<String> send(String api) throws Exception {
        final Recorder recorder = new Recorder();
        HttpRequestUtil.httpRequest(api, "{}", recorder);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !recorder.calls.isEmpty();
            }
        });
        return recorder.calls;
    }

    @Test
    public void requestRuleOnTheErrorCode() throws Exception {
        final String[] version = new String[1];
        // Registers a test-only path whose handler captures the CLIENT_VER part that the request
        // utility sends with the call.
        server.api("test/version", false, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                version[0] = c.parts.get("CLIENT_VER");
                return Util.data(new JsonObject());
            }
        });
        send("test/version");
        assertEquals("1.0", version[0]);  // the manifest's versionName, whatever the token
        // A success delivers the parsed data, here a siteurl equal to the http base address with a
        // trailing slash.
        assertEquals("success " + "http://" + Api.BASE_URL_NOHTTP + "/", send("biz/app/info").get(0));
        List<String> failed = send("biz/no/such");
        // An unknown path is answered with error -220, and the message passed to onFailure is the
        // same one shown as a toast.
        assertTrue(failed.get(0).startsWith("failure -220 "));
        assertEquals(failed.get(0).substring("failure -220 ".length()), lastToast());
        // With the server stopped, the failure comes from the transport, so its code is anything
        // but -220.
        server.stop();
        String transport = send("biz/app/info").get(0);
        assertTrue(transport, transport.startsWith("failure ") && !transport.startsWith("failure -220"));
        // Restarted on the same port, taken from after the colon of BASE_URL_NOHTTP, so the @After
        // step has a running server to stop.
        server = stubserver.StubServer.start(Integer.parseInt(Api.BASE_URL_NOHTTP.split(":")[1]));
    }

    @Test
    public void loginNeededOpensTheLoginScreen() throws Exception {
        // This screen is on top, so the login screen is expected to be started from it.
        Activity top = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final Recorder recorder = new Recorder();
        HttpRequestUtil.httpRequest("biz/shop/money/withdraw_info", "{}", recorder);
        assertEquals(LoginActivity.class.getName(), nextStarted(top).getComponent().getClassName());
        waitForToast("请先登录");
        // Neither callback runs, because the request ends in the login prompt instead.
        assertTrue(recorder.calls.isEmpty());
    }
}
