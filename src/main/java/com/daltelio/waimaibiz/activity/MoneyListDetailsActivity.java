/*
 * Shows one money log entry: its amount, whether it counts as R.string.收入 or R.string.支出, its time
 * and its note. initData reads the log_id extra set by the list screen and calls requestData.
 * requestData posts the id to biz/shop/money/log_detail with the multi-state view set to loading.
 * It then shows content and fills the text views on success, or the fail state otherwise. The fail
 * state's button, wired when that state is inflated, repeats the request with the same log_id.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Logs;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.Utils;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyListDetailsActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_list_detail);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        titleName.setText(R.string.资金明细);
        // Final so the retry listener below can reuse the same id.
        final String log_id = getIntent().getStringExtra("log_id");
        requestData("biz/shop/money/log_detail", log_id);

        // The fail layout's button is hooked up whenever that layout is inflated, since it does
        // not exist before then.
        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int state, View view) {
                switch (state) {
                    // error state: retry button reloads the detail
                    case MultiStateView.STATE_FAIL:
                        View button = view.findViewById(R.id.button);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestData("biz/shop/money/log_detail", log_id);
                            }
                        });
                        break;
                }
            }
        });
    }

    public void requestData(String api, String logId) {
        JSONObject object = new JSONObject();
        try {
            // The body holds only the entry id, as {"log_id": id}.
            object.put("log_id", logId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        // loading state
        multiStateView.setViewState(MultiStateView.STATE_LOADING);
        HttpRequestUtil.httpRequest(api, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // content state
                multiStateView.setViewState(MultiStateView.STATE_CONTENT);
                Logs log = response.data.log;
                // The amount text is shown as received; the parsed number is used only to choose
                // the label.
                tvAmount.setText(log.money);
                Double money = Double.parseDouble(log.money);
                // The sign picks the label: "12.50" gives R.string.收入, while "-12.50" and "0" both
                // give R.string.支出.
                if (money > 0) {
                    tvType.setText(R.string.收入);
                } else {
                    tvType.setText(R.string.支出);
                }
                // Utils.convertDate turns dateline into text in the year-month-day hour:minute
                // pattern given.
                String time = Utils.convertDate(log.dateline, "yyyy-MM-dd HH:mm");
                tvTime.setText(time);
                tvNotes.setText(log.intro);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // error state
                multiStateView.setViewState(MultiStateView.STATE_FAIL);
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
