/*
 * Builds the main screen once in onCreate. Three fragments are added together into fl_content, the
 * four tabs and every menu row share one click handler, and showPart decides whether a fragment or
 * the menu is visible. Picking a day swaps the completed or cancelled fragment for a new one with
 * a new "date" argument. A static instance points at the newest MainActivity until it is
 * destroyed, and getService hands out its Bluetooth service.
 */
package com.daltelio.waimaibiz.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.fragment.OrderMangerFragment;
import com.daltelio.waimaibiz.fragment.SearchCancelFragment;
import com.daltelio.waimaibiz.fragment.SearchCompletedFragment;
import com.daltelio.waimaibiz.model.RefreshEvent;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The screen after login. The bottom tabs show one part at a time (FragmentTransaction
 * show/hide): the orders, the completed and cancelled orders of a day (today at first; a tap on
 * the day picks another), and a menu of the screens that nothing else opens. It owns the one
 * BluetoothService the app shares; a printer connecting posts RefreshEvent("connect"), one
 * dropping posts RefreshEvent("disconnect").
 *
 * The menu is the list of rows in activity_main's ll_menu: to add a screen, add a row there
 * (style MenuRow, with an id) and a case in onClick.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null before the first onCreate and after that activity is destroyed, so callers have to
     * check for null.
     */
    public static MainActivity instance;

    private BluetoothService btService;
    /**
     * Indices must match tabs (tab i shows part i) and dayPart's 1 and 2. pickDay replaces entries
     * in place.
     */
    private Fragment[] parts;
    private View[] tabs;
    private View menu;

    /**
     * Created with the activity on the main thread, so its messages are handled there and the
     * events are posted from the UI thread.
     */
    private final Handler btHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == BluetoothService.MESSAGE_STATE_CHANGE && msg.arg1 == BluetoothService.STATE_CONNECTED) {
                EventBus.getDefault().post(new RefreshEvent("connect"));
            } else if ((msg.what == BluetoothService.MESSAGE_STATE_CHANGE && msg.arg1 == BluetoothService.STATE_NONE)
                    || msg.what == BluetoothService.MESSAGE_CONNECTION_LOST
                    || msg.what == BluetoothService.MESSAGE_UNABLE_CONNECT) {
                // The flag is written before the event is posted, so a subscriber that reads
                // "connect" while handling "disconnect" already sees "no".
                Hawk.put("connect", "no");
                EventBus.getDefault().post(new RefreshEvent("disconnect"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        btService = new BluetoothService(this, btHandler);
        // A new service holds no connection, whatever printer was connected before.
        Hawk.put("connect", "no");

        // Both day parts start on today's date. Each keeps its date in its arguments, which
        // pickDay reads back.
        parts = new Fragment[]{new OrderMangerFragment(), dayPart(1, today()), dayPart(2, today())};
        // The day parts' headers show their "date", and a tap there picks another day.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, final Fragment f, View v, Bundle savedInstanceState) {
                TextView day = (TextView) v.findViewById(R.id.tv_day);
                // Views without tv_day are left alone.
                if (day != null) {
                    day.setText(f.getArguments().getString("date"));
                    day.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The fragment's class decides which index is re-picked: a completed
                            // part maps to 1, any other part to 2.
                            pickDay(f instanceof SearchCompletedFragment ? 1 : 2);
                        }
                    });
                }
            }
        }, false);
        menu = findViewById(R.id.sv_menu);
        tabs = new View[]{findViewById(R.id.tab_order), findViewById(R.id.tab_completed),
                findViewById(R.id.tab_cancel), findViewById(R.id.tab_menu)};
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : parts) {
            ft.add(R.id.fl_content, f);
        }
        // commitNow attaches them before it returns, so showPart below finds them attached and can
        // hide them in its own transaction.
        ft.commitNow();
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Covers only direct children, so a row nested deeper would get no listener.
        ViewGroup rows = (ViewGroup) findViewById(R.id.ll_menu);
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).setOnClickListener(this);
        }
        showPart(0);
    }

    /** Today as AdvanceOrderActivity dates its lists: year-month-day, unpadded, in GMT+08:00. */
    private static String today() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        // Calendar.MONTH counts from 0, hence the +1. With no zero padding, the fifth day of the
        // third month ends in "-3-5".
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Part 1 (completed) or 2 (cancelled), listing the orders of date. */
    private static Fragment dayPart(int i, String date) {
        Fragment part = i == 1 ? new SearchCompletedFragment() : new SearchCancelFragment();
        Bundle day = new Bundle();
        day.putString("date", date);
        part.setArguments(day);
        return part;
    }

    /** Asks for a day, from part i's, and puts a new part i there that lists the picked day. */
    private void pickDay(final int i) {
        // Expects exactly "year-month-day" with three numeric parts, as today() and onDateSet
        // build it. The month goes back to 0-based for the dialog.
        String[] ymd = parts[i].getArguments().getString("date").split("-");
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Fragment old = parts[i];
                parts[i] = dayPart(i, year + "-" + (month + 1) + "-" + dayOfMonth);
                // Remove and add run in one transaction. The new part sits last in fl_content, and
                // the lifecycle callback gives it a header for its date.
                getSupportFragmentManager().beginTransaction().remove(old).add(R.id.fl_content, parts[i]).commitNow();
                // Re-applies visibility, so only the new part shows and tab i stays selected.
                showPart(i);
            }
        }, Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2])).show();
    }

    /** Shows part i (0 orders, 1 completed, 2 cancelled, 3 menu) and hides the others. */
    public void showPart(int i) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int p = 0; p < parts.length; p++) {
            if (p == i) {
                ft.show(parts[p]);
            } else {
                ft.hide(parts[p]);
            }
        }
        ft.commitNow();
        // For i = 3 no fragment matches, so all three are hidden and only the menu shows.
        menu.setVisibility(i == 3 ? View.VISIBLE : View.GONE);
        for (int t = 0; t < tabs.length; t++) {
            // Marks exactly one tab as selected; for i = 3 that is the menu tab.
            tabs[t].setSelected(t == i);
        }
    }

    public BluetoothService getService() {
        return btService;
    }

    /**
     * A plain start with no request code, so no result comes back from these screens.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_order:
                showPart(0);
                break;
            case R.id.tab_completed:
                showPart(1);
                break;
            case R.id.tab_cancel:
                showPart(2);
                break;
            case R.id.tab_menu:
                showPart(3);
                break;
            // menu rows
            case R.id.menu_shop_setting:
                open(ShopSettingActivity.class);
                break;
            case R.id.menu_shop_info:
                open(ShopBasicInfoActivity.class);
                break;
            case R.id.menu_printer:
                open(PrintNewSetActivity.class);
                break;
            case R.id.menu_print_num:
                open(BluPrintSetActivity.class);
                break;
            case R.id.menu_product_cate:
                open(ProductCategoryManagerActivity.class);
                break;
            case R.id.menu_products:
                open(ProductListActivity.class);
                break;
            case R.id.menu_evaluation:
                open(EvalueManagerActivity.class);
                break;
            case R.id.menu_money_log:
                open(MoneyDetailActivity.class);
                break;
            case R.id.menu_withdraw:
                open(WithdrawActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service lives only as long as this activity, so stop is called on it here.
        btService.stop();
        // Compared first because a newer MainActivity may already have replaced instance; clearing
        // it unconditionally would drop the live one.
        if (instance == this) {
            instance = null;
        }
    }
}
