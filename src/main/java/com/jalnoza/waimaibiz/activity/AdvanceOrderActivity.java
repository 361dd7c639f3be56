/*
 * Shows advance orders as six tabs, one per day from today, each backed by its own fragment that
 * receives that day's date. onCreate inflates the layout and binds views before initData runs,
 * because initData writes to the bound title, pager and tabs. initData builds the tab labels and
 * the fragments in two parallel loops and gives both to the adapter, and the tab layout then
 * follows the pager.
 */
package com.jalnoza.waimaibiz.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltelio.waimaibiz.activity.BaseActivity;
import com.jalnoza.waimaibiz.R;
import com.daltelio.waimaibiz.adapter.OrderListFragmentAdapter;
import com.daltelio.waimaibiz.fragment.AdvanceOrderFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AdvanceOrderActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    private String[] titles;
    private OrderListFragmentAdapter mAdapter;

    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // Labels use a fixed GMT+8 zone, so the day numbers follow that zone whatever the device
        // setting is.
        Calendar titleCla = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));// 获得当前的日期
        titleCla.setTime(new Date());
        titles = new String[6];
        // The first step jumps two days, past tomorrow, and later steps move one day each. For
        // example, on the 30th of a 31-day month, the labels after today and tomorrow are 1日, 2日,
        // 3日 and 4日.
        int addDays = 2;
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                titles[0] = "今天";
            } else if (i == 1) {
                titles[1] = "明天";
            } else {
                titleCla.add(Calendar.DATE, addDays);
                addDays = 1;
                titles[i] = titleCla.get(Calendar.DAY_OF_MONTH) + "日";
            }
        }
        //当前时间
        Calendar dataCla = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));// 获得当前的日期
        int year = dataCla.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to get the usual month number.
        int month = dataCla.get(Calendar.MONTH) + 1;
        //当前的第几天
        int day = dataCla.get(Calendar.DAY_OF_MONTH);

        mFragmentList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {

            AdvanceOrderFragment orderFragment = new AdvanceOrderFragment();
            mFragmentList.add(orderFragment);

            Log.e("SimpleDateFormat", "initData: 当前时间：" + year + "-" + month + "-" + day);

            Bundle bundle = new Bundle();
            // Each fragment gets a "year-month-day" string. Single-digit months and days are not
            // zero-padded.
            bundle.putString("date", year + "-" + month + "-" + day);
            orderFragment.setArguments(bundle);

            // The calendar advances only after the arguments are set, so the first fragment gets
            // today. Calendar handles month and year rollover.
            dataCla.add(Calendar.DATE, 1);
            year = dataCla.get(Calendar.YEAR);
            month = dataCla.get(Calendar.MONTH) + 1;
            day = dataCla.get(Calendar.DAY_OF_MONTH);

        }

        titleName.setText("预订单");
        mAdapter = new OrderListFragmentAdapter(getSupportFragmentManager(), titles, mFragmentList);
        viewPage.setAdapter(mAdapter);
        // Keeps one page on each side of the current page alive. Pages further away may be
        // destroyed and rebuilt from their arguments.
        viewPage.setOffscreenPageLimit(1);//可以缓存的页面的数量。当然可以设置为多于1的缓存
        // Tabs are created from the pager's adapter, so tab order matches the order of
        // mFragmentList.
        tabLayout.setupWithViewPager(viewPage);
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}
