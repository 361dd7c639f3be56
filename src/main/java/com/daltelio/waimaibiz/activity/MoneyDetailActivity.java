/*
 * Shows the shop's money log as a paged list under the current balance, and opens the detail
 * screen for a tapped entry. onCreate binds the views, then initData sets up the adapter, a
 * pull-down header and a load-more footer, and starts a refresh. The refresh listener sets pageNum
 * and calls requestData, which posts that page to biz/shop/money/log. pageNum is shared with the
 * response callbacks: answers for any other page are dropped, page 1 replaces the adapter's rows,
 * later pages are appended, and a failed later page rolls pageNum back.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.adapter.MoneyDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyDetailActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    /**
     * Page last asked for: it starts at 1, pull-down refresh resets it to 1 and load-more
     * increments it.
     */
    int pageNum = 1;
    public MoneyDetailsAdapter adapter;
    /**
     * Holds only the items of the latest accepted page; the full list shown lives in the adapter.
     */
    private List<Item> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        // Binding has to come before initData, which uses titleName, lvMessage and refreshLayout.
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        titleName.setText(R.string.资金明细);
        adapter = new MoneyDetailsAdapter(this);


        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the adapter's list, which holds every page appended so far,
                // so position indexes the whole list rather than one page.
                Item item = adapter.getDatas().get(position);
                Intent intent = new Intent(MoneyDetailActivity.this, MoneyListDetailsActivity.class);
                // MoneyListDetailsActivity reads this log_id extra to fetch the entry.
                intent.putExtra("log_id", item.log_id);
                startActivity(intent);
            }
        });
        /**
         * 下拉刷新
         */
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);

        refreshLayout.setHeaderView(headerView);
        final LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh starts over at page 1, which also makes the reply replace the rows
                // rather than append.
                pageNum = 1;
                requestData("biz/shop/money/log", pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request so the callback can compare its page with
                // pageNum; e.g. after page 2 has loaded, load-more sets 3 and asks for page 3.
                pageNum++;
                requestData("biz/shop/money/log", pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);
        // Runs the header refresh in code, which calls onRefresh and loads page 1, so the list
        // fills without the user pulling.
        refreshLayout.startRefresh();
    }

    /**
     * page is final so the callbacks can check which page this request asked for against the
     * current pageNum.
     */
    public void requestData(String api, final int page) {
        JSONObject object = new JSONObject();
        try {
            // The body holds only the page number, e.g. page 3 is sent as {"page":3}.
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        HttpRequestUtil.httpRequest(api, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both indicators are stopped before the stale check, whichever action started the
                // request, so a dropped answer still ends the spinner.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // An answer for a page other than the one last asked for is stale: a refresh came
                // after it.
                if (page != pageNum) {
                    return;
                }
                datas = response.data.items;
                // The balance is refreshed from each page's answer, whichever page it was.
                tvAmount.setText(response.data.money);
                // Page 1 replaces the adapter's rows, so a refresh discards the pages loaded
                // earlier; any later page is added after the rows already shown.
                if (pageNum == 1) {
                    adapter.setDatas(datas);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(datas);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A failed next page is asked for again by the next load-more.
                if (page > 1 && page == pageNum) {
                    // E.g. a failed page 3 puts pageNum back to 2; page 1 is not rolled back, so
                    // pageNum stays at least 1, and a failure for a page no longer current leaves
                    // pageNum alone.
                    pageNum--;
                }
            }
        });
    }


    @OnClick(R.id.title_back)
    public void onClick(View view) {
        // Only the back button is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
