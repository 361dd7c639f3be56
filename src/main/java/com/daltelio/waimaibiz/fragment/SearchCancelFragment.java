/*
 * Shows a paged list of orders requested with status "8" for the date given in the fragment's
 * arguments. It follows the same setup path as the other order lists: onCreate reads the date,
 * onCreateView binds the views and keeps the unbinder, onActivityCreated wires the adapter and
 * refresh listeners, and onResume lets lazyLoad start a refresh. request sends status, page and
 * date as JSON. Its callback returns early once onDestroyView has unbound the views, and ignores
 * answers for a page other than pageNum.
 */
package com.daltelio.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.activity.OrderDetailActivity;
import com.daltelio.waimaibiz.adapter.OrderAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按时间搜索的已取消的订单
 */
public class SearchCancelFragment extends CustomerBaseFragment {


    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    private Unbinder unbinder;

    /**
     * This is the page last requested. Page 1 replaces the list, and later pages are appended.
     */
    private int pageNum = 1;
    private OrderAdapter mAdapter;
    /**
     * Stays null when no arguments were given; a null put then leaves "date" out of the request
     * body.
     */
    private String date;
    /**
     * Set in onResume and never cleared, so later resumes depend only on isVisible.
     */
    private boolean isPrepared = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            date = bundle.getString("date");
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cancel, null);
        // The unbinder is stored so that onDestroyView can clear the view fields.
        unbinder = ButterKnife.bind(SearchCancelFragment.this, view);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        lazyLoad();

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }


    private void initData() {

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
        // The 8 matches the status sent in request and the type extra given to the detail screen.
        mAdapter = new OrderAdapter(getActivity(), 8);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list, which the latest answer set.
                Item itemM = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 8);
                intent.putExtra("order_id", itemM.order_id);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Hides the empty view during the reload and goes back to the first page.
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/v3/waimai/order/items", "8", pageNum);


            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Example: after page 1, pageNum becomes 2 and page 2 is requested with the same
                // date.
                pageNum++;
                request("biz/v3/waimai/order/items", "8", pageNum);
            }
        });
        // Lets the layout call onLoadMore itself when the list is scrolled to its end.
        refreshLayout.setAutoLoadMore(true);
    }

    /**
     * 加载数据
     */
    @Override
    protected void lazyLoad() {
        //只有Fragment onCreateView好了，
        // 并且Fragment用户可见，才能加载数据
        if (isVisible && isPrepared) {
            // Reset before startRefresh; the onRefresh listener also resets it and requests page
            // 1.
            pageNum = 1;
            refreshLayout.startRefresh();
        }
    }

    /**
     * @param api    地址
     * @param staus  订单状态
     * @param number 页码
     */


    public void request(String api, String staus, final int number) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", staus);
            jsonObject.put("page", number);
            // The same date goes with every page, so paging stays within one day's results.
            jsonObject.put("date", date);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requstData = jsonObject.toString();
        HttpRequestUtil.httpRequest(api, requstData, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                // The views are unbound once the part is gone: its answer is dropped.
                if (refreshLayout == null) {
                    return;
                }
                // Both spinners stop before the stale check, so a dropped answer still ends the
                // loading state.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // An answer for a page other than the one last asked for is stale.
                if (number != pageNum) {
                    return;
                }
                Data data = response.data;
                List<Item> items = data.items;

                // pageNum equals number here, so page 1 replaces the list and later pages extend
                // it.
                if (pageNum == 1) {
                    mAdapter.setDatas(items);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.appendDatas(items);
                    mAdapter.notifyDataSetChanged();
                }

                // Only the text "0" shows the empty view; any other count, or null, hides it.
                if ("0".equals(data.total_count)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A failed next page is asked for again by the next load-more.
                if (number > 1 && number == pageNum) {
                    // Example: page 3 fails while pageNum is 3, so pageNum drops to 2 and the next
                    // load-more retries page 3.
                    pageNum--;
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; callbacks that arrive later see refreshLayout as null and
        // return.
        unbinder.unbind();
    }

    @OnClick(R.id.bt_refresh)
    public void onViewClicked() {
        // Resetting the page here means the button always reloads from the first page.
        pageNum = 1;
        refreshLayout.startRefresh();
    }



}
