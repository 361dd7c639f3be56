/*
 * Shows one order state as a paged list driven by a TwinklingRefreshLayout. Both a pull and a
 * load-more go through request, which posts status, page and date to biz/v3/waimai/order/items.
 * The answer replaces or extends the adapter's list depending on the page. pageNum is shared
 * between the listeners and the async callbacks: the page is captured per call, so late answers
 * are dropped and failed pages are retried. Loading starts only once the fragment has resumed and
 * is visible, or when a matching RefreshEvent arrives.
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

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.activity.OrderDetailActivity;
import com.daltelio.waimaibiz.adapter.OrderAdapter;
import com.daltelio.waimaibiz.model.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The orders of one state, a page at a time (pull to reload, scroll for the next page), as the
 * completed list does. The "date" argument, when given, limits them to that day. A row opens the
 * order's detail with the state as "type". A RefreshEvent carrying refreshMsg (the page index in
 * the order manager) reloads the list.
 */
public abstract class StatusOrderFragment extends CustomerBaseFragment {
    /**
     * The state is sent to the server as the filter, handed to OrderAdapter, and passed to the
     * detail screen as "type".
     */
    private final int status;
    /**
     * The refresh message is compared with RefreshEvent messages; when it is null, no event
     * reloads this list.
     */
    private final String refreshMsg;
    private OrderAdapter mAdapter;
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout llNoData;
    /**
     * This is null unless the arguments hold "date". JSONObject.put with a null value leaves the
     * key out, so the request then carries no date.
     */
    private String date;
    /**
     * The page last asked for, counting from 1. A refresh resets it, a load-more raises it, and a
     * failed later page lowers it again.
     */
    private int pageNum = 1;
    /**
     * Set in onResume, after the views exist. lazyLoad checks it because a pager can call
     * setUserVisibleHint before onCreateView, while refreshLayout is still null.
     */
    private boolean isPrepared = false;

    protected StatusOrderFragment(int status, String refreshMsg) {
        this.status = status;
        this.refreshMsg = refreshMsg;
    }

    /** The screen a row opens. */
    protected Class<?> detailActivity() {
        return OrderDetailActivity.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            date = getArguments().getString("date");
        }
        // The fragment stays registered until onDestroy, so events can arrive before or after its
        // view exists; the handler checks refreshLayout for null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, null);
        listView = (ListView) view.findViewById(R.id.list_view);
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        llNoData = (LinearLayout) view.findViewById(R.id.ll_no_data);
        view.findViewById(R.id.bt_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This takes the same path as a pull: onRefresh hides the no-data panel and asks
                // for page 1.
                refreshLayout.startRefresh();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(new LoadingView(getActivity()));
        mAdapter = new OrderAdapter(getActivity(), status);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), detailActivity());
                intent.putExtra("type", status);
                // position indexes the adapter's current list, which request keeps in step with
                // what is displayed.
                intent.putExtra("order_id", mAdapter.getDatas().get(position).order_id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The panel stays hidden while loading; the answer shows it again if total_count
                // is "0".
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNum is raised before request so the request reads the new page.
                pageNum++;
                request();
            }
        });
        refreshLayout.setAutoLoadMore(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        // Every resume of a visible fragment reloads page 1, for example on coming back from a
        // detail screen.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            refreshLayout.startRefresh();
        }
    }

    private void request() {
        // The page is captured so the callbacks can tell whether pageNum moved on while the call
        // was out.
        final int page = pageNum;
        JSONObject object = new JSONObject();
        try {
            object.put("status", String.valueOf(status));
            object.put("page", pageNum);
            object.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/v3/waimai/order/items", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both indicators are stopped whichever one started the call.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // An answer for a page other than the one last asked for is stale.
                if (page != pageNum) {
                    // For example, page 3 is out when a pull resets pageNum to 1: the answer for
                    // page 3 is dropped and the answer for page 1 fills the list.
                    return;
                }
                Data data = response.data;
                // Page 1 replaces the list, and later pages append to it.
                if (pageNum == 1) {
                    mAdapter.setDatas(data.items);
                } else {
                    mAdapter.appendDatas(data.items);
                }
                mAdapter.notifyDataSetChanged();
                // total_count is compared as a string, so only exactly "0" shows the empty panel.
                llNoData.setVisibility("0".equals(data.total_count) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A failed next page is asked for again by the next load-more.
                if (page > 1 && page == pageNum) {
                    // For example, if load-more to page 3 fails, pageNum goes back to 2 and the
                    // next load-more asks for 3 again. A failed page 1 leaves pageNum at 1.
                    pageNum--;
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (refreshMsg != null && refreshMsg.equals(event.getmMsg()) && refreshLayout != null) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
