/*
 * Lists the specifications of one product, whose id comes from the intent, and lets the user
 * delete a row or open AddSpecificationActivity to add one. Loading always goes through the
 * pull-to-refresh layout: startRefresh triggers onRefresh, which posts the product id to the items
 * endpoint and fills the adapter and the title when the reply arrives. Deleting goes through the
 * adapter's change listener, which records the row index in lastPosition and then posts the spec
 * id; the success callback removes that row. The activity registers with EventBus in initData and
 * unregisters in onDestroy, and a "spe_ok" RefreshEvent reloads the list.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.daltelio.waimaibiz.adapter.SpecificationAdapter;
import com.daltelio.waimaibiz.model.RefreshEvent;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecificationActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.list_view)
    ListView lvMessage;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    private SpecificationAdapter adapter;
    /**
     * Holds the index of the row whose change was reported last; it stays -1 until the adapter
     * first calls the change listener.
     */
    private int lastPosition=-1;
    private String product_id;
    /**
     * Replaced by reference with the server's list on each load, and the same list is handed to
     * the adapter.
     */
    private List<Item> itemes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specification);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registration happens here rather than in a lifecycle pair; it is matched by the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        product_id = getIntent().getStringExtra("product_id");
        adapter = new SpecificationAdapter(this);
        lvMessage.setAdapter(adapter);
        adapter.setChangeListener(new SpecificationAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                // Recorded before the request is sent, so the delete callback knows which row to
                // drop; for example, deleting the third row sets it to 2.
                lastPosition=position;
                Item item = adapter.getDatas().get(position);
                // Only the "delete" type sends a request; any other type just updates
                // lastPosition.
                if ("delete".equals(type)) {
                    requestDelete("biz/waimai/product/spec/delete", item.spec_id);
                }
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(this);
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
               request("biz/waimai/product/spec/items", product_id);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        // Load more is turned off and onLoadMore is empty, so the whole list comes from one items
        // request.
        refreshLayout.setEnableLoadmore(false);
        // Starting the refresh calls onRefresh, and that performs the first load.
        refreshLayout.startRefresh();
    }


    @OnClick({R.id.title_back, R.id.ll_bottom})
    public void onClick(View view) {
        // The intent is built for every click but is only used in the bottom-bar case.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back://返回
                this.finish();
                break;
            case R.id.ll_bottom:
                intent.setClass(this, AddSpecificationActivity.class);
                // The add screen is told its mode and which product the new specification belongs
                // to.
                intent.putExtra("type", "add");
                intent.putExtra("product_id", product_id);
                startActivity(intent);
                break;
        }
    }


    public void request(String api,String product_id) {
        JSONObject param = new JSONObject();
        try {
            param.put("product_id", product_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = param.toString();
        HttpRequestUtil.httpRequest(api, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both callbacks finish the refresh, so the spinner stops whether the request
                // succeeds or fails.
                refreshLayout.finishRefreshing();
                Data data = response.data;
                itemes=data.items;
                // The adapter shares this list with itemes, so a later removal through
                // adapter.getDatas() changes both.
                adapter.setDatas(itemes);
                adapter.notifyDataSetChanged();
                // The title shows the product name from the reply rather than fixed text.
                titleName.setText(data.product_name);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
            }
        });
    }

    public void requestDelete(String api,String specId) {//删除
        JSONObject param = new JSONObject();
        try {
            param.put("spec_id", specId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = param.toString();
        // The progress dialog covers the delete request, and both callbacks dismiss it.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(SpecificationActivity.this, getString(R.string.删除成功));
                // The row is removed locally by index lastPosition instead of reloading the list.
                adapter.getDatas().remove(lastPosition);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent msg) {
        // Only the exact message "spe_ok" reloads the list; any other RefreshEvent is ignored.
        if(msg.getmMsg().equals("spe_ok")){
            refreshLayout.startRefresh();
        }
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
