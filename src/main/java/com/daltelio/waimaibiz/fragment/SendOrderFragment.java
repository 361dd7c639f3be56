/*
 * Shows a paged list of orders fetched with status "2", and sends row actions from the adapter to
 * one of three order endpoints. onActivityCreated wires the adapter and refresh listeners, and
 * onResume starts the first refresh through lazyLoad. The shared pageNum lets request's callbacks
 * drop stale answers and undo a failed load-more. requestChange sends an order action, and on
 * success it restarts the refresh so the list is reloaded. From onCreate to onDestroy the fragment
 * also listens on the default EventBus and refreshes when a RefreshEvent carries "1".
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
import com.daltelio.waimaibiz.activity.MainActivity;
import com.daltelio.waimaibiz.activity.OrderDetailActivity;
import com.daltelio.waimaibiz.adapter.OrderAdapter;
import com.daltelio.waimaibiz.model.RefreshEvent;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;
import com.zj.btsdk.BluetoothService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送中 订单
 */

public class SendOrderFragment extends CustomerBaseFragment {
    private OrderAdapter mAdapter;
    private BluetoothService btService;

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data) LinearLayout llNoData;    //没有订单提示


    private int pageNum = 1;
    private boolean isPrepared = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not only while its view exists, so events can
        // arrive until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_order, null);
        // The returned Unbinder is not kept, so the bound fields are not cleared here; the
        // callbacks use isAdded to skip work once the fragment is detached.
        ButterKnife.bind(this, view);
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
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);

        mAdapter = new OrderAdapter(getActivity(), 2);
        // The adapter reports a row action as a type string and a row position; each known type
        // maps to its own endpoint, and any other type is ignored.
        mAdapter.setChangeListener(new OrderAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                // Read before the type is checked, so position must be a valid adapter index even
                // for an unknown type.
                Item item = mAdapter.getDatas().get(position);
                if ("shop_send".equals(type)) {
                    requestChange("biz/v3/waimai/order/pei", item.order_id, "shop_send");
                } else if ("shop_qiang".equals(type)) {
                    requestChange("biz/v3/waimai/order/qiang", item.order_id, "shop_qiang");
                } else if ("complete".equals(type)) {
                    requestChange("biz/v3/waimai/order/delivered", item.order_id, "complete");
                }
            }
        });
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = mAdapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 2);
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
                request("biz/v3/waimai/order/items", "2", pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Moved up before the request; onFailure moves it back if this page fails.
                pageNum++;
                request("biz/v3/waimai/order/items", "2", pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);
    }


    @Override
    protected void lazyLoad() {
        // isVisible comes from the base class; isPrepared becomes true only in onResume, after
        // initData has set the refresh listener.
        if (!isVisible || !isPrepared) {
            return;
        }

        pageNum = 1;
        refreshLayout.startRefresh();
    }


    public void request(String api, String status, final int page) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();

        HttpRequestUtil.httpRequest(api, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The indicators stop even for an answer that is then dropped.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // An answer for a page other than the one last asked for is stale, and one that
                // comes after the part has left its screen is dropped.
                if (page != pageNum || !isAdded()) {
                    return;
                }
                // Any exception while reading the answer, such as from a null data object, is
                // caught and shown as a short toast.
                try {
                    Data data = response.data;
                    List<Item> items = data.items;
                    // Example: at pageNum 1 the adapter's rows are replaced; at pageNum 2 the
                    // page's items are appended after page 1's rows.
                    if (pageNum == 1) {
                        mAdapter.setDatas(items);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.appendDatas(items);
                        mAdapter.notifyDataSetChanged();
                    }

                    // total_count is compared as the text "0" to choose whether the no-data hint
                    // shows.
                    if ("0".equals(data.total_count)) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A failed next page is asked for again by the next load-more.
                if (page > 1 && page == pageNum) {
                    // Example: load-more raises pageNum from 2 to 3, and page 3 fails. pageNum
                    // returns to 2, so the next load-more asks for 3 again; a failed page 1 leaves
                    // it at 1.
                    pageNum--;
                }
            }
        });

    }

    public void requestChange(String api, String order_id, final String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();

        // Shown before the call and dismissed in both callbacks, so every finished action closes
        // it.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(api, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {

                // Dismissed before the isAdded check, so the dialog closes even when the answer is
                // dropped.
                ProgressDialogUtil.dismiss();
                // Once the part has left its screen there is no list to reload or toast to show.
                if (!isAdded()) {
                    return;
                }
                // Reloading from page 1 shows the list after the action; shop_send and shop_qiang
                // show the same message string.
                refreshLayout.startRefresh();
                if ("shop_send".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.开始配送), R.mipmap.ic_success);
                } else if ("shop_qiang".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.开始配送), R.mipmap.ic_success);
                } else if ("complete".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.配送完成), R.mipmap.ic_success);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed action only closes the dialog; the list stays as it was and no message
                // is shown.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Only the message "1" starts a refresh; any other message is ignored.
        if ("1".equals(msg)) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bt_refresh})
    public void onClick(View view) {
        // Only bt_refresh is bound to this method; pageNum is not reset here but by the onRefresh
        // that the refresh leads to.
        switch (view.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;
        }
    }
}
