/*
 * Runs the order-management screen: a title bar plus five tab layouts that drive a
 * NoSlideViewPager of five child order fragments. onCreateView inflates and binds the views.
 * onActivityCreated then sets the title texts and builds the pager. From then on, both tab clicks
 * and page changes go through checked, which keeps exactly one tab selected. currentPage tracks
 * the page last reported by the pager and is posted as a RefreshEvent when the fragment is shown
 * again, and two title-bar views open other activities.
 */
package com.daltelio.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.activity.AdvanceOrderActivity;
import com.daltelio.waimaibiz.activity.ScanOrderActivity;
import com.daltelio.waimaibiz.adapter.OrderFragmentAdapter;
import com.daltelio.waimaibiz.model.RefreshEvent;
import com.jalnoza.waimaibiz.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderMangerFragment extends BaseFragment {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_receive_order)
    LinearLayout llReceiveOrder;
    @BindView(R.id.ll_send_order)
    LinearLayout llSendOrder;
    @BindView(R.id.ll_take_order)
    LinearLayout llTakeOrder;
    @BindView(R.id.ll_reminder_order)
    LinearLayout llReminderOrder;
    @BindView(R.id.ll_back_order)
    LinearLayout llBackOrder;
    @BindView(R.id.view_page)
    NoSlideViewPager viewPage;

    /**
     * List order fixes the page indices: 0 receive, 1 send, 2 take, 3 reminder, 4 back. checked
     * and onClick use the same numbering.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private OrderFragmentAdapter mFragmentAdapter;
    @BindView(R.id.title_back)
    ImageView ivScan;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_second_tv)
    TextView rightSecondTv;

    /**
     * Returns the live list itself, so a caller sees, and can change, the pages the adapter was
     * built from.
     */
    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public NoSlideViewPager getViewPage() {
        return viewPage;
    }

    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and bind then fills the bound fields, so none
        // of them may be used before this runs.
        View view = inflater.inflate(R.layout.fragment_order_manager, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup waits for onActivityCreated, which comes after onCreateView, so every bound field
        // is already set.
        initData();
    }

    private void initData() {
        ivScan.setImageResource(R.mipmap.ic_scan);
        rightTv.setText(R.string.录单);
        titleName.setText(R.string.订单管理);
        rightSecondTv.setText("预订单");
        rightSecondTv.setVisibility(View.VISIBLE);
        ReceiveOrderFragment receiveOrderFragment = new ReceiveOrderFragment();
        SendOrderFragment sendOrderFragment = new SendOrderFragment();
        TakeOrderFragment takeOrderFragment = new TakeOrderFragment();
        ReminderFragment reminderFragment = new ReminderFragment();
        BackOrderFragment backOrderFragment = new BackOrderFragment();
        mFragmentList.add(receiveOrderFragment);
        mFragmentList.add(sendOrderFragment);
        mFragmentList.add(takeOrderFragment);
        mFragmentList.add(reminderFragment);
        mFragmentList.add(backOrderFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragmentList);
        viewPage.setAdapter(mFragmentAdapter);
        // With five pages, a limit of 4 keeps all the other pages alive around any selected one.
        // For example, from page 0 pages 1 to 4 are retained, and from page 4 pages 0 to 3.
        viewPage.setOffscreenPageLimit(4);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // In the shown code this listener is the only place currentPage changes; tab
                // clicks reach it when setCurrentItem moves to a different page.
                currentPage = position;
                checked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // checked(0) is called directly because selecting the page that is already current may not
        // trigger onPageSelected.
        viewPage.setCurrentItem(0, false);
        checked(0);
    }

    /**
     * Selects tab p and deselects the other four; for example, p = 2 selects only llTakeOrder. A
     * value outside 0..4 leaves all five tabs unselected.
     */
    public void checked(int p) {
        llReceiveOrder.setSelected(p == 0);
        llSendOrder.setSelected(p == 1);
        llTakeOrder.setSelected(p == 2);
        llReminderOrder.setSelected(p == 3);
        llBackOrder.setSelected(p == 4);
    }

    /**
     * Starts at 0 to match the page shown first.
     */
    int currentPage = 0;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown again, posts the current page index as a string. For example, on the
        // reminder page currentPage is 3 and the event carries "3".
        if (!hidden) {
            //刷新订单
            EventBus.getDefault().post(new RefreshEvent(currentPage + ""));
        }
    }

    /**
     * One handler serves the five tabs and the two title-bar actions. Each tab jumps the pager
     * without a smooth scroll and updates the highlight.
     */
    @OnClick({R.id.ll_receive_order, R.id.ll_send_order, R.id.ll_take_order, R.id.ll_reminder_order, R.id.ll_back_order, R.id.title_back, R.id.right_second_tv})
    public void onClick(View view) {
        // One Intent serves both activity launches; the tab cases never use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            // This is the view bound as ivScan, given the scan icon in initData; tapping it opens
            // ScanOrderActivity.
            case R.id.title_back:
                intent.setClass(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_receive_order:
                // The direct checked call updates the highlight even when the page is already
                // current and onPageSelected does not fire.
                viewPage.setCurrentItem(0, false);
                checked(0);
                break;
            case R.id.ll_send_order:
                viewPage.setCurrentItem(1, false);
                checked(1);
                break;
            case R.id.ll_take_order:
                viewPage.setCurrentItem(2, false);
                checked(2);
                break;
            case R.id.ll_reminder_order:
                viewPage.setCurrentItem(3, false);
                checked(3);
                break;
            case R.id.ll_back_order:
                viewPage.setCurrentItem(4, false);
                checked(4);
                break;
            // Opens AdvanceOrderActivity from the second right-hand text, which initData makes
            // visible.
            case R.id.right_second_tv:
                intent.setClass(getActivity(), AdvanceOrderActivity.class);
                startActivity(intent);
                break;
        }

    }
}
