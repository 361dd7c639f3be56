/*
 * Drives the order screens end to end under Robolectric against the stub server, whose JSON state
 * each test reads back to check what a tap changed. Most tests log in, build MainActivity, select
 * a tab and wait for a list part to fill. They then tap a row or its action button and assert both
 * the toast or next screen and the server's order fields. List parts are reached by index:
 * orders(main).getmFragmentList() holds the order manager's tabs, while part(main, i) indexes the
 * activity's own fragments, such as the completed and cancelled parts. Some tests hold the
 * server's answers with a latch, so a user action lands before a late answer.
 */
package com.daltelio.waimaibiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.activity.AdvanceOrderActivity;
import com.daltelio.waimaibiz.activity.AdvanceOrderDetailActivity;
import com.daltelio.waimaibiz.activity.BluPrintSetActivity;
import com.daltelio.waimaibiz.activity.MainActivity;
import com.daltelio.waimaibiz.activity.OrderDetailActivity;
import com.daltelio.waimaibiz.activity.PrintNewSetActivity;
import com.daltelio.waimaibiz.activity.ReplyReminderActivity;
import com.daltelio.waimaibiz.activity.ScanOrderActivity;
import com.daltelio.waimaibiz.activity.ShopMapActivity;
import com.daltelio.waimaibiz.activity.WaimaiResumeActivity;
import com.daltelio.waimaibiz.fragment.OrderMangerFragment;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import stubserver.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order lists, an order's detail and its actions, reminders, advance orders, pickup codes and printing. */
public class OrdersTest extends AppTest {

    // ---- helpers

    private JsonObject order(String id) {
        // Reads the live server record rather than anything the app keeps, so asserts see exactly
        // what the app's requests changed; the lookup compares order_id as a string.
        return Util.find(server.state.getAsJsonArray("orders"), "order_id", id);
    }

    /**
     * The order's state field as a string, such as "7" once delivery or pickup is complete and "8"
     * once the order is abandoned.
     */
    private String state(String id) {
        return Util.str(order(id), "state");
    }

    private static ListView list(Fragment f) {
        // Every order list part draws its rows into R.id.list_view; the part's view must already
        // exist, or getView returns null here.
        return (ListView) f.getView().findViewById(R.id.list_view);
    }

    private static View noData(Fragment f) {
        return f.getView().findViewById(R.id.ll_no_data);
    }

    /**
     * Polls until the empty hint is visible, which is how a test knows a load finished with no
     * rows, since a zero count also holds before any answer arrives.
     */
    private void waitForNoData(final Fragment f) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noData(f).getVisibility() == View.VISIBLE;
            }
        });
    }

    private static Item row(ListView list, int i) {
        // The adapter's data item, so asserts read the order fields the app parsed rather than the
        // drawn text.
        return (Item) list.getAdapter().getItem(i);
    }

    /** The row's action button, as the list would draw it. */
    private static TextView button(ListView list, int i) {
        // Builds a fresh row with a null convert view, so its label and click listener come
        // straight from the adapter, even for rows that are not on screen; clicking it acts on
        // position i.
        return (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.bt_action);
    }

    private MainActivity main() throws Exception {
        // The app needs a logged-in session before MainActivity starts, so login must come first.
        login();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static OrderMangerFragment orders(MainActivity main) {
        // Relies on the order manager being the first fragment MainActivity adds.
        return (OrderMangerFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private static Fragment part(MainActivity main, int i) {
        // Indexes the activity's own fragments in the order they were added; indexes 1 and 2 are
        // the completed and cancelled parts.
        return main.getSupportFragmentManager().getFragments().get(i);
    }

    private OrderDetailActivity detail(String orderId, int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type", type);
        // setup runs the activity through create, start and resume, which starts the detail load.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Waiting for the order number means every caller's asserts on amounts and buttons run
        // only after the detail answer is drawn.
        waitForText(detail, R.id.tv_oder_num, orderId);
        return detail;
    }

    // ---- the order lists

    @Test
    public void eachOrderTabListsItsStatePagesAndShowsEmptyHint() throws Exception {
        MainActivity main = main();
        OrderMangerFragment orders = orders(main);
        Fragment fresh = orders.getmFragmentList().get(0);
        ListView list = list(fresh);
        // The first page holds 10 rows.
        waitForRows(list, 10);
        assertEquals("20240101", row(list, 0).order_id);
        assertEquals("新订单", row(list, 0).order_status_label);
        // Selecting the last row, index 9, asks for the next page; idling the main looper lets the
        // scroll callback run before the wait, and 12 rows means the new tab has 12 orders in all.
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        waitForRows(list, 12);
        screenshot(main, "orders_new");

        // The tabs and counts arrays run in parallel, and tab i shows fragment i + 1 of the order
        // manager, because fragment 0 is the new orders part.
        int[] tabs = {R.id.ll_send_order, R.id.ll_take_order, R.id.ll_reminder_order, R.id.ll_back_order};
        int[] counts = {3, 2, 2, 1};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertTrue(main.findViewById(tabs[i]).isSelected());
            waitForRows(list(orders.getmFragmentList().get(i + 1)), counts[i]);
        }
        // The first row of the third tab, part 2, carries pickup code 100001, the code the pickup
        // test enters.
        assertEquals("100001", Util.str(order(row(list(orders.getmFragmentList().get(2)), 0).order_id), "spend_number"));

        // nothing was cancelled today: the cancelled part shows the empty hint
        click(main, R.id.tab_cancel);
        // The cancelled part is an activity fragment at index 2, not one of the order manager's
        // tabs, which is why the manager is hidden while it shows.
        Fragment cancelled = part(main, 2);
        waitForNoData(cancelled);
        assertEquals(0, list(cancelled).getAdapter().getCount());
        assertTrue(orders.isHidden());
        screenshot(main, "orders_cancelled_empty");
    }

    @Test
    public void startDeliveryThenCompleteMovesOrderToTodaysCompleted() throws Exception {
        MainActivity main = main();
        click(main, R.id.ll_send_order);
        final ListView list = list(orders(main).getmFragmentList().get(1));
        // The send tab's three rows each get a different action label, depending on the order's
        // state and on who delivers it.
        waitForRows(list, 3);
        assertEquals("开始配送", button(list, 0).getText().toString());
        assertEquals("商家自送", button(list, 1).getText().toString());
        assertEquals("确认送达", button(list, 2).getText().toString());

        // Starting delivery keeps the order in this list but sets order_status to 3; the row is
        // then redrawn with the confirm-delivered label, which the wait below polls for before the
        // second tap.
        button(list, 0).performClick();
        waitForToast("开始配送");
        assertEquals("3", Util.str(order("20240113"), "order_status"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "确认送达".equals(button(list, 0).getText().toString());
            }
        });
        button(list, 0).performClick();
        waitForToast("配送完成");
        // Completing delivery sets state 7 and removes the row, so the send list shrinks from 3
        // rows to 2.
        assertEquals("7", state("20240113"));
        waitForRows(list, 2);

        // today's completed list: the two seeded for today (not yesterday's) and this one
        click(main, R.id.tab_completed);
        ListView completed = list(part(main, 1));
        waitForRows(completed, 3);
        // Rows are scanned instead of checking one index, because the test does not rely on the
        // completed list's order.
        boolean found = false;
        for (int i = 0; i < 3; i++) {
            found |= "20240113".equals(row(completed, i).order_id);
        }
        assertTrue(found);
    }

    private static Fragment shown(MainActivity main) {
        // Returns the first visible fragment, or null; pickDay needs a part to be shown, since a
        // null result fails at getView.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** Taps the shown part's day, picks the day offset days from today, and returns the new part. */
    private Fragment pickDay(MainActivity main, int offset) {
        shown(main).getView().findViewById(R.id.tv_day).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The offset is counted in GMT+08:00, so the day chosen and the label checked below agree.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        c.add(Calendar.DAY_OF_MONTH, offset);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Confirming the picker replaces the shown part; idling the main looper lets that change
        // finish before shown is asked again.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment part = shown(main);
        // The label is year-month-day without zero padding, and Calendar months start at 0, so a
        // MONTH of 2 is expected as "3".
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH),
                ((TextView) part.getView().findViewById(R.id.tv_day)).getText().toString());
        return part;
    }

    @Test
    public void completedAndCancelledListTheDayPicked() throws Exception {
        MainActivity main = main();
        click(main, R.id.tab_completed);
        waitForRows(list(shown(main)), 2);
        // a day picked again before the first one's answer is in: the part left drops its answer
        CountDownLatch answers = holdAnswers();
        pickDay(main, -3);
        Fragment yesterday = pickDay(main, -1);
        answers.countDown();
        waitForRows(list(yesterday), 1);
        assertEquals("20240126", row(list(yesterday), 0).order_id);
        screenshot(main, "orders_completed_yesterday");
        // Three days ago, asked on its own, has no orders, which shows the single row above came
        // from yesterday's answer.
        waitForNoData(pickDay(main, -3));

        click(main, R.id.tab_cancel);
        waitForNoData(shown(main));  // none today
        // The same held-answer order, this time with five days ago and then two days ago.
        answers = holdAnswers();
        pickDay(main, -5);
        Fragment cancelled = pickDay(main, -2);
        answers.countDown();
        waitForRows(list(cancelled), 1);
        assertEquals("20240127", row(list(cancelled), 0).order_id);
    }

    @Test
    public void takingOverACourierOrderMakesItTheShops() throws Exception {
        login();
        // The controller is kept so the screen can be paused, stopped and destroyed while a
        // request is in flight.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        click(main, R.id.ll_send_order);
        ListView list = list(orders(main).getmFragmentList().get(1));
        waitForRows(list, 3);
        // Row 1 is the courier's order; taking it over sets pei_type to 0 on the server and marks
        // it as being delivered.
        button(list, 1).performClick();
        waitForToast("开始配送");
        assertEquals("0", Util.str(order("20240114"), "pei_type"));
        assertEquals("配送中", Util.str(order("20240114"), "order_status_label"));

        // the screen is left before the next action's answer is in
        waitForRows(list, 3);
        CountDownLatch answers = holdAnswers();
        // The tap on row 0 sends its request, then the screen is torn down, and only after that is
        // the answer released; waitForCalls lets the request finish, so the server change can be
        // checked and the late answer reaches a destroyed screen.
        button(list, 0).performClick();
        screen.pause().stop().destroy();
        answers.countDown();
        waitForCalls();
        assertEquals("3", Util.str(order("20240113"), "order_status"));
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        login();
        // Ten copies of order 20240115 get the ids 20240115000 to 20240115009, enough to need a
        // second page in every tab that lists that order.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = order("20240115").deepCopy();
            copy.addProperty("order_id", "2024011500" + i);
            server.state.getAsJsonArray("orders").add(copy);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.ll_send_order, R.id.ll_reminder_order};
        // Parallel arrays: the send tab, part 1, ends with 13 rows (its 3 seeded orders plus the
        // 10 copies), and the reminder tab, part 3, ends with 12 (its 2 plus the 10 copies).
        int[] parts = {1, 3};
        int[] rows = {13, 12};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            Fragment part = orders(main).getmFragmentList().get(parts[i]);
            waitForRows(list(part), 10);
            ViewGroup refresh = (ViewGroup) part.getView().findViewById(R.id.refresh);
            // failLoadMore makes the next-page request fail; the pull-up after it has to ask
            // again, and the wait checks that the remaining rows arrive.
            failLoadMore(refresh, list(part));
            pullUp(refresh);
            waitForRows(list(part), rows[i]);
        }
    }

    @Test
    public void rowOpensTheOrderDetailWithItsState() throws Exception {
        MainActivity main = main();
        ListView list = list(orders(main).getmFragmentList().get(0));
        waitForRows(list, 10);
        // Position 1 is the second new order, 20240102, and the new list opens the detail with
        // type 1.
        list.performItemClick(null, 1, 1);
        Intent next = nextStarted(main);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20240102", next.getStringExtra("order_id"));
        assertEquals(1, next.getIntExtra("type", -1));
    }

    // ---- reminders

    @Test
    public void reminderGetsAReplyAndAnEmptyReplyIsRefused() throws Exception {
        MainActivity main = main();
        click(main, R.id.ll_reminder_order);
        ListView list = list(orders(main).getmFragmentList().get(3));
        waitForRows(list, 2);
        // Reminder rows show the reply action; tapping it opens the reply screen for that row's
        // order, and that screen is then built from the same intent.
        assertEquals("回复催单", button(list, 0).getText().toString());
        button(list, 0).performClick();
        Intent next = nextStarted(main);
        assertEquals(ReplyReminderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20240102", next.getStringExtra("order_id"));

        ReplyReminderActivity reply = Robolectric.buildActivity(ReplyReminderActivity.class, next).setup().get();
        ((EditText) reply.findViewById(R.id.et_reply_content)).setText("   ");
        click(reply, R.id.bt_keep);
        assertEquals("回复内容不能为空", lastToast());
        assertEquals("1", Util.str(order("20240102"), "cui"));

        // The second preset reply fills the text field.
        click(reply, R.id.rb_two);
        assertEquals("不好意思，马上送到", text(reply, R.id.et_reply_content));
        screenshot(reply, "reply_reminder");
        click(reply, R.id.bt_keep);
        waitForToast("催单回复成功");
        // A saved reply is stored on the server, clears cui to "0" and closes the screen.
        assertTrue(reply.isFinishing());
        assertEquals("不好意思，马上送到", Util.str(order("20240102"), "reply"));
        assertEquals("0", Util.str(order("20240102"), "cui"));
    }

    // ---- the detail

    @Test
    public void detailShowsProductsAmountsAndLog() throws Exception {
        login();
        // Type 1 shows a new order together with its action bar.
        OrderDetailActivity detail = detail("20240101", 1);
        assertEquals(3, ((ListView) detail.findViewById(R.id.lv_product)).getAdapter().getCount());
        assertEquals("￥1.00", text(detail, R.id.tv_package_price));
        assertEquals("￥5.00", text(detail, R.id.tv_send_amount));
        assertEquals("-￥3.00", text(detail, R.id.tv_first_discount));
        assertEquals("-￥2.00", text(detail, R.id.tv_red_packet_discount));
        assertEquals("-￥1.50", text(detail, R.id.tv_abstract_discount));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_youhui_discount).getVisibility());
        assertEquals("￥29.50", text(detail, R.id.tv_income));
        assertEquals("在线支付", text(detail, R.id.tv_pay_type));
        assertEquals("幸福路10号1单元101室", text(detail, R.id.tv_addr));
        assertEquals("少放辣", text(detail, R.id.tv_note));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_label_newuser).getVisibility());
        assertEquals(1, ((ListView) detail.findViewById(R.id.lv_log)).getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
        screenshot(detail, "order_detail");

        // a self-pickup cash order: no actions, cash label, empty note, picked up in the shop
        OrderDetailActivity pickup = detail("20240116", 3);
        assertEquals("货到付款", text(pickup, R.id.tv_pay_type));
        assertEquals("无", text(pickup, R.id.tv_note));
        assertEquals(View.GONE, pickup.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("自提", text(pickup, R.id.tv_send_type));
        assertEquals("店内自提", text(pickup, R.id.tv_addr));
        assertEquals(View.GONE, pickup.findViewById(R.id.ll_distance).getVisibility());
    }

    @Test
    public void detailCallsMapsAndSendsPrintWithoutPrinterToPrinterScreen() throws Exception {
        login();
        OrderDetailActivity detail = detail("20240101", 1);
        // Calling asks first; only the positive button starts the dial intent, once the looper has
        // run the click.
        click(detail, R.id.iv_customer_call);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("你确定要拨打客户电话吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001000", dial.getData().toString());

        click(detail, R.id.iv_receive_address);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopMapActivity.class.getName(), map.getComponent().getClassName());
        ShopMapActivity shown = Robolectric.buildActivity(ShopMapActivity.class, map).setup().get();
        // The map screen shows the coordinates with five decimals.
        assertEquals("39.90000", text(shown, R.id.tv_lat));
        assertEquals("116.39000", text(shown, R.id.tv_lng));

        // With no printer connected, printing shows a toast and opens the printer screen instead.
        click(detail, R.id.right_tv);
        assertEquals("请连接打印设备", lastToast());
        assertEquals(PrintNewSetActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void abandonAndReadyChangeTheOrderOnTheServer() throws Exception {
        login();
        OrderDetailActivity abandon = detail("20240103", 1);
        // Abandoning sets state 8, closes the detail and opens the next list with type 2.
        click(abandon, R.id.tv_one);
        Intent next = nextStarted(abandon);
        assertEquals("8", state("20240103"));
        assertEquals("放弃订单成功", lastToast());
        assertEquals(2, next.getIntExtra("type", -1));
        assertTrue(abandon.isFinishing());

        OrderDetailActivity ready = detail("20240104", 1);
        // Marking the meal ready sets state 2 and appends a log entry, which becomes the second
        // entry in the order's logs.
        click(ready, R.id.tv_two);
        nextStarted(ready);
        assertEquals("2", state("20240104"));
        assertEquals("出餐成功", lastToast());
        assertEquals("商家已出餐", Util.str(order("20240104").getAsJsonArray("logs").get(1).getAsJsonObject(), "log"));
    }

    // ---- advance orders

    @Test
    public void advanceOrdersShowSixDaysAndTheirDetails() throws Exception {
        MainActivity main = main();
        // The second title action opens the advance orders.
        click(main, R.id.right_second_tv);
        Intent open = nextStarted(main);
        assertEquals(AdvanceOrderActivity.class.getName(), open.getComponent().getClassName());
        AdvanceOrderActivity advance = Robolectric.buildActivity(AdvanceOrderActivity.class, open).setup().get();
        TabLayout tabs = (TabLayout) advance.findViewById(R.id.tabLayout);
        // Six day tabs, starting with today.
        assertEquals(6, tabs.getTabCount());
        assertEquals("今天", tabs.getTabAt(0).getText().toString());
        assertEquals("明天", tabs.getTabAt(1).getText().toString());
        ListView today = list(advance.getSupportFragmentManager().getFragments().get(0));
        waitForRows(today, 1);
        assertEquals("20240119", row(today, 0).order_id);

        // Selecting the second tab adds its fragment at index 1, which loads that day's two
        // orders.
        tabs.getTabAt(1).select();
        Fragment second = advance.getSupportFragmentManager().getFragments().get(1);
        waitForRows(list(second), 2);
        screenshot(advance, "advance_orders");

        list(second).performItemClick(null, 0, 0);
        Intent next = nextStarted(advance);
        assertEquals(AdvanceOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        AdvanceOrderDetailActivity detail = Robolectric.buildActivity(AdvanceOrderDetailActivity.class, next).setup().get();
        // The detail is matched by the clicked row's order number, and its status marks it as an
        // advance order.
        waitForText(detail, R.id.tv_oder_num, row(list(second), 0).order_id);
        assertEquals("预订单", text(detail, R.id.tv_status));
    }

    // ---- self-pickup codes

    @Test
    public void pickupCodeConfirmsAndAWrongCodeShowsTheServerMessage() throws Exception {
        MainActivity main = main();
        // On this screen the title's back slot opens the code scan screen.
        click(main, R.id.title_back);
        Intent scanIntent = nextStarted(main);
        assertEquals(ScanOrderActivity.class.getName(), scanIntent.getComponent().getClassName());
        ScanOrderActivity scan = Robolectric.buildActivity(ScanOrderActivity.class, scanIntent).setup().get();
        EditText code = (EditText) scan.findViewById(R.id.et_code);

        // An unknown code shows the server's message and keeps the scan screen open.
        code.setText("999999");
        click(scan, R.id.bt_query);
        waitForToast("取餐码无效");
        assertFalse(scan.isFinishing());

        // A valid code passes the whole order as the serializable data extra to the confirm
        // screen.
        code.setText("100001");
        click(scan, R.id.bt_query);
        Intent next = nextStarted(scan);
        assertEquals(WaimaiResumeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20240116", ((Data) next.getSerializableExtra("data")).waimai.order.order_id);

        WaimaiResumeActivity resume = Robolectric.buildActivity(WaimaiResumeActivity.class, next).setup().get();
        assertEquals("100001", text(resume, R.id.tv_code));
        // The package price is shown with one decimal, while the total is shown with two.
        assertEquals("￥1.0", text(resume, R.id.tv_package_price));
        assertEquals("￥26.00", text(resume, R.id.tv_total_amount));
        assertEquals("首单立减3.00元", text(resume, R.id.tv_first));
        assertEquals(View.GONE, resume.findViewById(R.id.tv_hong_bag).getVisibility());
        screenshot(resume, "pickup_confirm");
        // Confirming sets the order's state to 7 and closes the screen.
        click(resume, R.id.tv_confirm);
        waitForToast("核销成功");
        assertTrue(resume.isFinishing());
        assertEquals("7", state("20240116"));

        // a confirm screen opened with no order has no code to send
        WaimaiResumeActivity none = Robolectric.buildActivity(WaimaiResumeActivity.class).setup().get();
        // This screen was built with no intent, so the tap must leave it open.
        click(none, R.id.tv_confirm);
        assertFalse(none.isFinishing());
    }

    // ---- printers

    private BluetoothDevice pairPrinter() {
        // Enables the shadow adapter and bonds one named device with a fixed address, so that
        // device is the only one the printer screen can list.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("58mm Printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        return printer;
    }

    @Test
    public void printerScreenConnectsAPairedPrinterPrintsAndTogglesCloud() throws Exception {
        MainActivity main = main();
        pairPrinter();
        // Two copies per print, which the receipt count checks further down.
        Hawk.put("print_num", 2);
        click(main, R.id.tab_menu);
        assertEquals(View.VISIBLE, main.findViewById(R.id.sv_menu).getVisibility());
        click(main, R.id.menu_printer);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PrintNewSetActivity.class.getName(), open.getComponent().getClassName());

        final PrintNewSetActivity printers = Robolectric.buildActivity(PrintNewSetActivity.class, open).setup().get();
        // the screen asks to switch Bluetooth on; the user agrees
        Intent ask = shadowOf(printers).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(printers).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(Hawk.get("blu", false));

        final RecyclerView blu = (RecyclerView) printers.findViewById(R.id.lv_blu);
        assertEquals(1, blu.getAdapter().getItemCount());
        // Idling lets the list lay out, so a view holder exists for position 0 before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        blu.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the device connects it; connect holds the device address, and "no" means no
        // device is connected.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "00:11:22:33:44:55".equals(Hawk.get("connect", "no"));
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已连接", ((TextView) blu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_device_state)).getText().toString());

        // the cloud printers: the first is on, the second is switched on here
        final RecyclerView cloud = (RecyclerView) printers.findViewById(R.id.lv_cloud);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cloud.getAdapter().getItemCount() == 2;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(printers, "printers");
        // Checks the second cloud printer, whose server status then becomes "1".
        cloud.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_cloud).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(Util.str(Util.find(server.state.getAsJsonArray("printers"), "plat_id", "2"), "status"));
            }
        });
        assertTrue(Hawk.get("cloud", false));

        // printing an order goes to the Bluetooth printer (two copies) and to both cloud printers
        OrderDetailActivity detail = detail("20240101", 1);
        click(detail, R.id.right_tv);
        StringBuilder sent = new StringBuilder();
        // The bytes sent to the printer are GBK text, and joining them gives the whole receipt.
        for (byte[] b : main.getService().getSent()) {
            sent.append(new String(b, Charset.forName("GBK")));
        }
        String receipt = sent.toString();
        // Splitting with a limit of -1 keeps a trailing empty piece, so n copies of the order line
        // give n + 1 pieces; 3 pieces minus 1 gives the 2 copies set in print_num.
        assertEquals(2, receipt.split("订单号：20240101", -1).length - 1);
        assertTrue(receipt.contains("宫保鸡丁 x1"));
        assertTrue(receipt.contains("-￥3.00"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One print job is expected per enabled cloud printer.
                return server.state.getAsJsonArray("print_jobs").size() == 2;
            }
        });

        // tapping the connected printer disconnects it
        blu.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "no".equals(Hawk.get("connect", "no"));
            }
        });
    }

    @Test
    public void printCopiesStayWithinOneAndNinetyNine() throws Exception {
        MainActivity main = main();
        click(main, R.id.tab_menu);
        click(main, R.id.menu_print_num);
        Intent open = shadowOf(main).getNextStartedActivity();
        BluPrintSetActivity copies = Robolectric.buildActivity(BluPrintSetActivity.class, open).setup().get();
        // With print_num unset the count starts at 1, and it cannot go below that.
        assertEquals("1", text(copies, R.id.printer_num));
        click(copies, R.id.printer_sub);
        assertEquals("不能再减啦", lastToast());
        click(copies, R.id.printer_add);
        assertEquals("2", text(copies, R.id.printer_num));
        assertEquals(2, (int) Hawk.get("print_num", 1));

        // A screen built after storing 99 reads that count, and adding past 99 is refused.
        Hawk.put("print_num", 99);
        BluPrintSetActivity most = Robolectric.buildActivity(BluPrintSetActivity.class).setup().get();
        click(most, R.id.printer_add);
        assertEquals("不能再加啦", lastToast());
        assertEquals(99, (int) Hawk.get("print_num", 1));
        screenshot(most, "print_copies");
    }
}
