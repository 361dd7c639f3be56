/*
 * Shows a paged list of orders for one date, fetched from the order-items endpoint with status
 * "7", with pull-to-refresh for page 1 and automatic load-more for later pages. The lifecycle sets
 * things up in order: onCreate reads the date, onCreateView binds the views, onActivityCreated
 * wires the adapter and refresh listeners, and onResume starts the first refresh through lazyLoad.
 * Every load goes through request. The shared pageNum field lets its callbacks tell a current
 * answer from a stale one and undo a failed load-more.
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
 * 搜索已完成的订单
 */

public class SearchCompletedFragment extends CustomerBaseFragment {
    private OrderAdapter mAdapter;

    @BindView(R.id.list_view)
    ListView  listView;
    @BindView(R.id.refresh)      TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)   LinearLayout           llNoData;    //没有订单提示
    private Unbinder unbinder;

    /**
     * Null when the fragment has no arguments or no date entry; org.json then leaves the date key
     * out of the request.
     */
    private String date;
    private int pageNum = 1;
    /**
     * Becomes true only in onResume, so lazyLoad starts nothing before the views are bound and
     * initData has run.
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_completed, null);
        // Kept for onDestroyView; once the fields are cleared, the request callbacks see a null
        // refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        // onActivityCreated runs before onResume, so the refresh listener is already set when
        // lazyLoad starts a refresh.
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

        mAdapter = new OrderAdapter(getActivity(),7);
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type",7);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                // Resetting to 1 makes the answer replace the list and turns any load-more still
                // in flight stale.
                pageNum = 1;
                request("biz/v3/waimai/order/items", "7", pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The counter moves to the next page before the request. A failure moves it back.
                pageNum++;
                request("biz/v3/waimai/order/items", "7", pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);
    }


    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }

        pageNum = 1;
        // startRefresh leads to the onRefresh set in initData, which sends the page-1 request.
        refreshLayout.startRefresh();
    }


    public void request(String api, String status, final int page) {

        // A JSONException here is only printed, and the request still goes out with the keys added
        // so far.
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("page", page);
            object.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();

        HttpRequestUtil.httpRequest(api, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The views are unbound once the part is gone: its answer is dropped.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // An answer for a page other than the one last asked for is stale.
                if (page != pageNum) {
                    return;
                }

                // Reaching here means page equals pageNum. Example: load-more raises pageNum to 3,
                // then a pull sets it back to 1. When the page-3 answer comes, 3 != 1 and it is
                // dropped, while the page-1 answer gets through.
                Data data = response.data;
                List<Item> items = data.items;
                // Page 1 replaces the adapter's rows; later pages are appended after them.
                if (pageNum == 1) {
                    mAdapter.setDatas(items);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.appendDatas(items);
                    mAdapter.notifyDataSetChanged();
                }

                // total_count is compared as the text "0", so an empty later page with a nonzero
                // total keeps the hint hidden.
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
                if (page > 1 && page == pageNum) {
                    // Example: load-more raises pageNum from 2 to 3, and page 3 fails. pageNum
                    // goes back to 2, so the next load-more asks for 3 again. A failed page 1
                    // leaves pageNum at 1.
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
        // After this the bound fields are null until onCreateView binds again; this unbinder must
        // be unbound only once, since a second call throws.
        unbinder.unbind();
    }

    @OnClick(R.id.bt_refresh)
    public void onViewClicked() {
        // Setting pageNum here marks any answer still in flight for a later page as stale at once.
        pageNum = 1;
        refreshLayout.startRefresh();
    }


}
