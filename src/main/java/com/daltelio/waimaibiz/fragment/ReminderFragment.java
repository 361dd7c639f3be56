/*
 * Shows a paged list of orders requested with status "4", from which the user can reply to a
 * reminder or open an order's detail. onCreate registers with EventBus, onCreateView binds the
 * views, onActivityCreated builds the refresh header, footer, adapter and listeners, and onResume
 * marks the fragment prepared and calls lazyLoad. Pull-to-refresh, load-more, the refresh button
 * and a matching event all end in request, which posts status and page as JSON. The callback
 * replaces or appends items. The shared field pageNum decides which answers are still current.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.daltelio.waimaibiz.activity.ReplyReminderActivity;
import com.daltelio.waimaibiz.adapter.OrderReminderAdapter;
import com.daltelio.waimaibiz.model.RefreshEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 催单的订单
 */
public class ReminderFragment extends CustomerBaseFragment {


    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    /**
     * This is the page last asked for. On page 1 the list is replaced; on any higher page it is
     * appended to.
     */
    private int pageNum = 1;
    private OrderReminderAdapter mAdapter;
    /**
     * Set true in onResume and never set back, so after the first resume only isVisible gates
     * lazyLoad.
     */
    private boolean isPrepared = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it onEventMainThread receives nothing.
        EventBus.getDefault().register(this);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder_order, null);
        // Fills listView, refreshLayout and llNoData; initData in onActivityCreated uses them, so
        // binding must come first.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        lazyLoad();

    }

    /**
     * Asks again for the current pageNum without resetting it, unlike the refresh paths.
     */
    public void requestdata() {
        request("biz/v3/waimai/order/items", "4", pageNum);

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
        // The 4 matches the status sent in request and the type extra passed to the detail screen.
        mAdapter = new OrderReminderAdapter(getActivity() , 4);
        mAdapter.setChangeListener(new OrderReminderAdapter.OnChangeListener() {
            @Override
            public void change(String type, int postion) {
                // postion indexes the adapter's current list. Only the "reminder" type opens the
                // reply screen; other types do nothing.
                Item itemM = mAdapter.getDatas().get(postion);
                if ("reminder".equals(type)) {
                    Intent intent = new Intent(getActivity(), ReplyReminderActivity.class);
                    intent.putExtra("order_id", itemM.order_id);
                    startActivity(intent);
                }
            }
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item itemM = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_id", itemM.order_id);
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The empty view is hidden while reloading and shown again only if the answer
                // reports a zero count.
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                request("biz/v3/waimai/order/items", "4", pageNum);


            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, pageNum becomes 3 and page 3 is requested.
                pageNum++;
                request("biz/v3/waimai/order/items", "4", pageNum);
            }
        });
        // Lets the layout call onLoadMore by itself when the list reaches its end.
        refreshLayout.setAutoLoadMore(true);
    }


    public void request(String api, String staus, final int page) {
        // If a put fails, the trace is printed and whatever was already put is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", staus);
            jsonObject.put("page", page);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requstData = jsonObject.toString();
        HttpRequestUtil.httpRequest(api, requstData, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both spinners are stopped before the stale check, so they end even when the
                // answer is dropped.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // An answer for a page other than the one last asked for is stale, and one that
                // comes after the part has left its screen is dropped.
                if (page != pageNum || !isAdded()) {
                    return;
                }
                try {
                    Data data = response.data;

                    List<Item> items = data.items;

                    // Here pageNum equals page, as checked above.
                    if (pageNum == 1) {
                        mAdapter.setDatas(items);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.appendDatas(items);
                        mAdapter.notifyDataSetChanged();
                    }
                    // total_count is compared as text. Any other value, including null, hides the
                    // empty view.
                    if ("0".equals(data.total_count)) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }

                } catch (Exception exception) {
                    // Covers any exception in the block above, for example a null data. The list
                    // is left as it was.
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A failed next page is asked for again by the next load-more.
                if (page > 1 && page == pageNum) {
                    // Example: page 2 fails while pageNum is 2, so pageNum goes back to 1 and the
                    // next load-more asks for 2 again.
                    pageNum--;
                }
            }


        });
    }

    @Override
    protected void lazyLoad() {
        //只有Fragment onCreateView好了，
        // 并且Fragment用户可见，才能加载数据
        if (isVisible && isPrepared) {
            // Resets the page before the header starts; onRefresh then requests page 1.
            pageNum = 1;
            refreshLayout.startRefresh();
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Only the message "3" reloads this list; other messages are ignored.
        if ("3".equals(msg)) {
            refreshLayout.startRefresh();

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    @OnClick(R.id.bt_refresh)
    public void onClick(View view) {
        // Only bt_refresh is bound to this handler, so the switch has one case.
        switch (view.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;
        }
    }
}
