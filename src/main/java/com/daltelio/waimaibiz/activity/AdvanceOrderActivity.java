/*
 * A screen for advance orders that shows six day tabs, starting today, over a ViewPager. initData
 * builds the tab labels "today", "tomorrow" and then day-of-month numbers. It gives each
 * AdvanceOrderFragment a "date" argument for its day, calculated in GMT+08:00. The labels, the
 * fragments and the adapter are lined up by index, so tab i shows the fragment for today plus i
 * days.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.adapter.OrderListFragmentAdapter;
import com.daltelio.waimaibiz.fragment.AdvanceOrderFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * @PackgName: com.daltelio.waimaibiz.activity
 * @FileName: com.daltelio.waimaibiz.activity.AdvanceOrderActivity
 */
public class AdvanceOrderActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    private OrderListFragmentAdapter mAdapter;
    private List<Fragment> mFragmentList;
    private String[] tittle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // This calendar is used only for labels. It stays on today through indexes 0 and 1 and is
        // advanced only from index 2 onward.
        Calendar titleCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        titleCalendar.setTime(new Date());
        // The first step jumps two days to skip tomorrow, and later steps move one day at a time.
        // For example, on the 30th of a 31-day month the labels at indexes 2 to 5 become 1, 2, 3
        // and 4.
        int days = 2;
        //从今天起共6天的标签：今天、明天，其后显示日期
        tittle = new String[6];
        for (int i = 0; i < tittle.length; i++) {
            if (i == 0) {
                tittle[0] = "今天";
            } else if (i == 1) {
                tittle[1] = "明天";
            } else {
                titleCalendar.add(Calendar.DATE, days);
                days = 1;
                tittle[i] = titleCalendar.get(Calendar.DAY_OF_MONTH) + "日";
            }
        }

        // Fragment dates, like the tab labels, are taken in GMT+08:00 whatever the device zone.
        Calendar dateCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));

        int year = dateCalendar.get(Calendar.YEAR);
        int month = dateCalendar.get(Calendar.MONTH) + 1;
        int day = dateCalendar.get(Calendar.DAY_OF_MONTH);
        mFragmentList = new ArrayList<>();

        //给每个页面传递日期参数
        for (int i = 0; i < tittle.length; i++) {
            AdvanceOrderFragment advanceOrderFragment = new AdvanceOrderFragment();
            //添加fragment至mFragmentList集合中
            mFragmentList.add(advanceOrderFragment);
            Log.e("SimpleDateFormat", "initData: 当前时间：" + year + "-" + month + "-" + day);
            Bundle bundle = new Bundle();
            bundle.putString("date", year + "-" + month + "-" + day);
            advanceOrderFragment.setArguments(bundle);

            // The date is advanced only after the arguments are set, so fragment 0 gets today and
            // fragment 5 gets today plus five days. Using a Calendar makes month and year
            // rollovers come out right.
            dateCalendar.add(Calendar.DATE, 1);
            year = dateCalendar.get(Calendar.YEAR);
            month = dateCalendar.get(Calendar.MONTH) + 1;
            day = dateCalendar.get(Calendar.DAY_OF_MONTH);
        }
        titleName.setText("预订单");
        mAdapter = new OrderListFragmentAdapter(getSupportFragmentManager(), tittle, mFragmentList);
        viewPage.setAdapter(mAdapter);
        // Keeps one page on each side of the current tab alive, so adjacent days are not rebuilt
        // on every swipe.
        viewPage.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPage);
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}
