/*
 * Base class for the app's Robolectric tests, run with native graphics so that screens can be
 * drawn to PNG files. Before each test the default event bus is cleared and a stub server is
 * started on the port of the app's base address. After each test the main looper is idled and the
 * server is stopped. Every wait goes through waitUntil, which idles the main looper and polls a
 * condition, so that request threads can answer while queued main-thread work runs. The other
 * helpers act out user steps and can hold back or cut off the server's answers.
 */
package com.daltelio.waimaibiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.daltelio.waimaibiz.activity.MainActivity;
import com.daltelio.waimaibiz.activity.ShopingActivity;
import com.daltelio.waimaibiz.model.Api;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubserver.Call;
import stubserver.Handler;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stub server, with helpers to wait for its answers, log the seeded
 * shop in through the login screen, and draw a screen to a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * The credentials login() types to sign the seeded shop in.
     */
    public static final String SHOP_MOBILE = "13800000000";
    public static final String SHOP_PASSWD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh app has a fresh event bus: screens of earlier tests stay registered otherwise.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static field set to null, EventBus.getDefault() builds a new bus the next time
        // it is used.
        bus.set(null, null);
        // The port is the part after the colon of BASE_URL_NOHTTP, so "host:8080" gives 8080 and
        // the app's requests reach this server.
        server = StubServer.start(Integer.parseInt(Api.BASE_URL_NOHTTP.split(":")[1]));
    }

    @After
    public void stopServer() {
        // Lets ButterKnife's click debouncer enable clicks again before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Clicks a view and lets the click's follow-up work run, which also re-enables the binders' debounced taps. */
    protected static void click(View v) {
        v.performClick();
        // Idling runs the work the click posted, so a toast raised by the click can be read with
        // lastToast straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Waits for a list dialog (picker or sheet) other than previous to show, and picks its row index. */
    protected AlertDialog pick(final AlertDialog previous, int index) throws Exception {
        final AlertDialog[] d = new AlertDialog[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                d[0] = ShadowAlertDialog.getLatestAlertDialog();
                // A ProgressDialog is also an AlertDialog, so waiting dialogs are excluded;
                // previous stops a dialog that is still reported as the latest from being picked
                // twice.
                return d[0] != null && d[0] != previous && !(d[0] instanceof ProgressDialog) && d[0].isShowing();
            }
        });
        shadowOf(d[0]).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return d[0];
    }

    /** A small picture file, as the camera or the gallery would give. */
    protected static String picture(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFCC3300);
        // Creates any missing folders, so the cache path need not exist yet.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    /** Taps the add-photo view, picks the sheet's gallery row and answers with a new picture; returns its path. */
    protected String pickFromGallery(Activity screen, int addView) throws Exception {
        click(screen, addView);
        // Row 1 of the source sheet is the gallery row; the started intent is checked to be the
        // image selector before its result is faked.
        pick(null, 1);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture(new File(screen.getCacheDir(), "picked.png")));
        // The result carries the list under "select_result", the key the selector's result is read
        // by.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        return picked.get(0);
    }

    /** Whether the picture file is still the PNG that picture() wrote: an upload sends a copy. */
    protected static boolean untouched(String path) throws Exception {
        // Compares only the first byte with the one every PNG file starts with, so a file
        // rewritten in another format reads as touched.
        return Files.readAllBytes(Paths.get(path))[0] == (byte) 0x89;
    }

    /** Points the app at an address that answers no call, as when the network fails; returns the right one. */
    protected static String unreachable() {
        String url = App.getBaseUrl();
        // Requests then go under a path the stub server has no answer for.
        App.setBaseUrl(url + "/down");
        return url;
    }

    /** Scrolls the list to its end while the server can't be reached, and waits for that load-more to fail. */
    protected void failLoadMore(ViewGroup refresh, ListView list) throws Exception {
        // Answers are held first so the failing call stays in flight long enough for its loading
        // footer to be checked.
        CountDownLatch answers = holdAnswers();
        String url = unreachable();
        // Selecting the last row scrolls the list to its end, which starts the load-more.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The loading footer is taken to be the refresh layout's last child.
        final View loading = refresh.getChildAt(refresh.getChildCount() - 1);
        assertEquals(View.VISIBLE, loading.getVisibility());
        answers.countDown();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loading.getVisibility() == View.GONE;
            }
        });
        // The address is restored only after the failure shows, so the later retry by pullUp
        // reaches the server.
        App.setBaseUrl(url);
    }

    /** Pulls the list up at its end, as a finger would, which loads the next page. */
    protected static void pullUp(View refresh) {
        // Presses at the centre and moves 200 pixels up over 100 ms, so a 400 by 800 view is
        // dragged from (200, 400) to (200, 200).
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y - 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps the server from answering until the returned latch is counted down: calls made meanwhile wait. */
    protected CountDownLatch holdAnswers() throws Exception {
        // held confirms that the server thread is inside the handler, so later calls queue behind
        // it; release is returned to the caller.
        final CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        server.api("test/hold", false, new Handler() {
            @Override
            public JsonElement handle(Call c) {
                held.countDown();
                try {
                    // Bounded at 10 seconds, so a test that never counts down cannot keep the
                    // server blocked.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return null;
            }
        });
        HttpRequestUtil.httpRequest("test/hold", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
        // Fails the test if the server has not reached the handler within 5 seconds.
        assertTrue(held.await(5, TimeUnit.SECONDS));
        return release;
    }

    /** Idles until no waiting dialog shows, i.e. the screen's calls have been answered. */
    protected void waitForCalls() throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    // A ProgressDialog that is still showing means a call is still waiting for its
                    // answer.
                    if (d instanceof ProgressDialog && d.isShowing()) return false;
                }
                return true;
            }
        });
    }

    /** Idles the main looper until the condition holds, for five seconds at most. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // Deadline of 5000 ms; the condition is always checked once more after an idle before the
        // timeout assertion can fire.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // The short sleep gives request threads time to answer before the next idle.
            Thread.sleep(10);
        }
    }

    /** Idles until the screen has started another one, and returns that intent. */
    protected Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Robolectric hands out each started intent only once, so repeated calls return
                // later starts in order.
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Idles until a toast shows this text. */
    protected void waitForToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so an earlier match followed by another toast
                // does not count.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected String lastToast() {
        // Null when no toast has shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected void waitForText(final Activity screen, final int id, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(screen, id));
            }
        });
    }

    protected void waitForRows(final ListView list, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may not be set until the first answer arrives, so a null adapter
                // counts as not yet.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    /** Builds the screen that the given one has started, after checking that it is the expected one. */
    protected <T extends Activity> T opened(Activity from, Class<T> screen) throws Exception {
        Intent next = nextStarted(from);
        // Fails if the started screen is not the expected class, then builds it from the same
        // intent so its extras carry over.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Opens a screen through its row in the main screen's menu. */
    protected <T extends Activity> T fromMenu(int row, Class<T> screen) throws Exception {
        // Builds a new main screen on each call and opens the menu tab before clicking the row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_menu);
        click(main, row);
        return opened(main, screen);
    }

    /** Logs the seeded shop in through the password screen, as a user would. */
    protected void login() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopingActivity.class);
        intent.putExtra("mobile", SHOP_MOBILE);
        ShopingActivity screen = Robolectric.buildActivity(ShopingActivity.class, intent).setup().get();
        type(screen, R.id.et_login_user_pwd, SHOP_PASSWD);
        click(screen, R.id.bt_login);
        // Waits for the screen that starts once the server has answered the login.
        nextStarted(screen);
    }

    /** Draws the screen as it stands into target/screens/NAME.png. */
    protected void screenshot(Activity activity, String name) throws Exception {
        // Idled first so pending layout and queued work are done before drawing; the bitmap takes
        // the decor view's current size.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
