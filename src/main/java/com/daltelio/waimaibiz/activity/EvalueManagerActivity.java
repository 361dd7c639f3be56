/*
 * Shows a paged list of evaluations, with three drop-down filters for content, satisfaction and
 * reply status. initData builds the list, the pull-to-refresh layout and the three popups, then
 * starts a refresh. Refresh and load-more both go through requestData, which posts the current
 * page and filter codes and replaces or appends the adapter's items. Choosing a filter updates its
 * code and header text, closes the popup and restarts the refresh from page 1. A RefreshEvent with
 * the message eva_ok from the event bus also restarts the refresh.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.daltelio.waimaibiz.adapter.EvaCommonAdapter;
import com.daltelio.waimaibiz.adapter.ShopEvaluationAdapter;
import com.daltelio.waimaibiz.model.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class EvalueManagerActivity extends BaseActivity {

    @BindView(R.id.title_name)         TextView titleName;
    @BindView(R.id.ll_no_data)         LinearLayout llNoData;
    @BindView(R.id.list_view)          ListView listView;
    @BindView(R.id.refresh)            TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_content)         TextView tvContent;
    @BindView(R.id.ll_content)         LinearLayout llContent;
    @BindView(R.id.tv_satisfaction)    TextView tvSatisfaction;
    @BindView(R.id.ll_satisfaction)    LinearLayout llSatisfaction;
    @BindView(R.id.tv_status)          TextView tvStatus;
    @BindView(R.id.ll_status)          LinearLayout llStatus;
    @BindView(R.id.line)               View line;

    private ShopEvaluationAdapter adapter;
    /**
     * The page last asked for: a refresh sets it to 1, a load-more raises it by one, and a failed
     * later page lowers it again; responses for any other page are dropped.
     */
    private int pageNum = 1;

    // 有无内容
    ListView contentByList;
    PopupWindow contentByPop;
    private EvaCommonAdapter contentAdapter;
    // 满意程度
    ListView satisfactionByList;
    PopupWindow satisfactionByPop;
    private EvaCommonAdapter satisfactionAdapter;
    // 回复状态
    ListView statusByList;
    PopupWindow statusByPop;
    private EvaCommonAdapter statusAdapter;

    List<String> contentByData = new ArrayList<>();
    List<String> satisfactionByData = new ArrayList<>();
    List<String> statusByData = new ArrayList<>();
    /**
     * Filter codes sent as content, type and reply; 1 matches the first entry of each popup, which
     * is the one that resets its header text.
     */
    private int mContent = 1;
    private int mType = 1;
    private int mReply = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eva_manager);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        // Registration here is balanced by the unregister in onDestroy and lets onEventMainThread
        // receive RefreshEvent posts.
        EventBus.getDefault().register(this);

        titleName.setText(R.string.评价管理);
        adapter = new ShopEvaluationAdapter(this);
        listView.setAdapter(adapter);

        //设置刷新样式
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                //重设之前的上拉状态
                pageNum = 1;
                // Every refresh, including those started by filter changes and bus events, goes
                // back to page 1, so the success handler replaces the list instead of appending.
                requestData("biz/waimai/comment/comment/items", pageNum);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request, so the success handler's check compares
                // the answer with this new value.
                pageNum = pageNum + 1;
                requestData("biz/waimai/comment/comment/items", pageNum);
            }
        });

        // Lets the layout call onLoadMore when the list reaches its end without a pull gesture.
        refreshLayout.setAutoLoadMore(true);

        LayoutInflater inflater = LayoutInflater.from(this);

        //有无内容
        contentByData.add(getString(R.string.全部));
        contentByData.add(getString(R.string.有内容));
        // All three popups inflate the same popup_choose layout, and a click on its frame_layout
        // closes the popup without changing the filter.
        View contentByView = inflater.inflate(R.layout.popup_choose, null);
        contentByList = (ListView) contentByView.findViewById(R.id.lv_view);
        FrameLayout fc = (FrameLayout) contentByView.findViewById(R.id.frame_layout);
        fc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismissPop(0);
            }
        });
        contentAdapter = new EvaCommonAdapter(this);
        contentAdapter.setData(contentByData);
        contentByList.setAdapter(contentAdapter);
        contentByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                contentAdapter.setSelected(position);
                contentAdapter.notifyDataSetChanged();

                // For this two-entry list the branch below gives the same result as position + 1:
                // position 0 gives 1 and position 1 gives 2.
                mContent = position + 1;
                if (position == 0) {
                    tvContent.setText(R.string.有无内容);
                    mContent = 1;
                }else {
                    tvContent.setText(contentByData.get(position));
                    mContent = 2;
                }
                dismissPop(0);
                // Starting a refresh runs onRefresh, which resets pageNum and sends a request with
                // the updated filter code.
                refreshLayout.startRefresh();
            }
        });
        // The popup fills the whole window in both dimensions.
        contentByPop = new PopupWindow(contentByView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //满意程度
        satisfactionByData.add(getString(R.string.全部));
        satisfactionByData.add(getString(R.string.满意));
        satisfactionByData.add(getString(R.string.不满意));
        satisfactionByData.add(getString(R.string.一般));
        View satisfactionByView = inflater.inflate(R.layout.popup_choose, null);
        satisfactionByList = (ListView) satisfactionByView.findViewById(R.id.lv_view);
        FrameLayout fsa = (FrameLayout) satisfactionByView.findViewById(R.id.frame_layout);
        fsa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismissPop(1);
            }
        });
        satisfactionAdapter = new EvaCommonAdapter(this);
        satisfactionAdapter.setData(satisfactionByData);
        satisfactionByList.setAdapter(satisfactionAdapter);
        satisfactionByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                satisfactionAdapter.setSelected(position);
                satisfactionAdapter.notifyDataSetChanged();
                // Positions 0 to 3 give codes 1 to 4; for example, choosing the third entry
                // (position 2) sends type 3.
                mType = position + 1;
                if (position == 0) {
                    tvSatisfaction.setText(R.string.满意程度);
                }else {
                    tvSatisfaction.setText(satisfactionByData.get(position));
                }
                dismissPop(1);
                refreshLayout.startRefresh();
            }
        });
        satisfactionByPop = new PopupWindow(satisfactionByView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //回复状态
        statusByData.add(getString(R.string.全部));
        statusByData.add(getString(R.string.已回复));
        statusByData.add(getString(R.string.未回复));
        View statusByView = inflater.inflate(R.layout.popup_choose, null);
        statusByList = (ListView) statusByView.findViewById(R.id.lv_view);
        FrameLayout fst = (FrameLayout) statusByView.findViewById(R.id.frame_layout);
        fst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismissPop(2);
            }
        });
        statusAdapter = new EvaCommonAdapter(this);
        statusAdapter.setData(statusByData);
        statusByList.setAdapter(statusAdapter);
        statusByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                statusAdapter.setSelected(position);
                statusAdapter.notifyDataSetChanged();

                // Positions 0 to 2 give reply codes 1 to 3, so the first entry sends 1.
                mReply = position + 1;
                if (position == 0) {
                    tvStatus.setText(R.string.回复状态);
                }else {
                    tvStatus.setText(statusByData.get(position));
                }
                dismissPop(2);
                refreshLayout.startRefresh();
            }
        });
        statusByPop = new PopupWindow(statusByView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Sends the first request for page 1 with every filter code at 1.
        refreshLayout.startRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.title_back, R.id.ll_content, R.id.ll_satisfaction, R.id.ll_status})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_content:
                dismissPop(1);
                dismissPop(2);
                // The other two popups were closed just above, so this header only toggles its own
                // popup: a second tap closes it, and a first tap shows it below line and marks the
                // header selected.
                if (contentByPop.isShowing()) {
                    dismissPop(0);
                }else {
                    contentByPop.showAsDropDown(line);
                    llContent.setSelected(true);
                }
                break;
            case R.id.ll_satisfaction:
                dismissPop(0);
                dismissPop(2);
                if (satisfactionByPop.isShowing()) {
                    dismissPop(1);
                }else {
                    satisfactionByPop.showAsDropDown(line);
                    llSatisfaction.setSelected(true);
                }
                break;
            case R.id.ll_status:
                dismissPop(0);
                dismissPop(1);
                if (statusByPop.isShowing()) {
                    dismissPop(2);
                }else {
                    statusByPop.showAsDropDown(line);
                    llStatus.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 is content, 1 is satisfaction and 2 is status; any other value does nothing. The
     * header's selected state is cleared even when its popup was not showing, so callers can close
     * all the others without checking them first.
     */
    public void dismissPop(int index) {
        switch (index) {
            case 0:
                if (contentByPop != null && contentByPop.isShowing()) {
                    contentByPop.dismiss();
                }
                llContent.setSelected(false);
                break;
            case 1:
                if (satisfactionByPop != null && satisfactionByPop.isShowing()) {
                    satisfactionByPop.dismiss();
                }
                llSatisfaction.setSelected(false);
                break;
            case 2:
                if (statusByPop != null && statusByPop.isShowing()) {
                    statusByPop.dismiss();
                }
                llStatus.setSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * The filter codes are read when the request is built, so a request always carries the filters
     * chosen before it started.
     */
    public void requestData(final String api, final int page) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("content", mContent);
            object.put("type", mType);
            object.put("reply", mReply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A body looks like {"page":2,"content":1,"type":1,"reply":1}; if a put fails, the stack
        // trace is printed and the keys added so far are still sent.
        String body = object.toString();

        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(final BizResponse response) {
                // Both indicators are stopped whatever started the request, and this runs before
                // the stale check, so an answer that is dropped still ends the spinner.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // An answer for a page other than the one last asked for is stale: a refresh or
                // a new filter came after it.
                if (page != pageNum) {
                    return;
                }
                Data data = response.data;
                List<Item> datas = data.items;
                // Page 1 replaces the whole list; any later page is appended to the items already
                // shown.
                if (pageNum == 1) {
                    adapter.setDatas(datas);
                    adapter.notifyDataSetChanged();
                }else {
                    adapter.appendDatas(datas);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(final int errorCode, final String msg) {
                // The list is left unchanged on failure; a failed next page is asked for again by
                // the next load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Only the page still current is rolled back, and page 1 never is: if page 3 fails
                // while pageNum is 3, pageNum becomes 2 and the next load-more asks for 3 again.
                if (page > 1 && page == pageNum) {
                    pageNum--;
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Messages other than eva_ok are ignored.
        if ("eva_ok".equals(msg)) {
            //刷新页面
            refreshLayout.startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any popups still showing as the activity ends, and drops the bus registration
        // made in initData.
        contentByPop.dismiss();
        satisfactionByPop.dismiss();
        statusByPop.dismiss();
        EventBus.getDefault().unregister(this);
    }
}
