/*
 * requestInfo loads the balance and the saved account into the views and moves the multi-state
 * view from loading to content or fail. It runs at start, after any return from SetBankActivity
 * and after a successful withdrawal, so the shown balance follows each change. Confirm checks only
 * that the amount and password are non-empty, then withdraw posts them. On success both inputs are
 * cleared before the reload.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.Bank;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdraws money from the shop's balance to its bank account. Shows the balance and the account
 * (set on SetBankActivity), and sends the typed amount with the login password.
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_account_info)
    TextView tvAccountInfo;
    @BindView(R.id.et_draw_money)
    EditText etDrawMoney;
    @BindView(R.id.tv_withdraw_precent)
    TextView tvWithdrawPrecent;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;

    /**
     * Replaced on each successful load; used only to fill the account views.
     */
    Bank bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        titleName.setText(R.string.提现);
        requestInfo();
    }

    /** Loads the balance and the bank account. */
    private void requestInfo() {
        // Each call resets the view to loading, including the reloads after a return or a
        // withdrawal.
        multiStateView.setViewState(MultiStateView.STATE_LOADING);
        HttpRequestUtil.httpRequest("biz/shop/money/withdraw_info", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse result) {
                // Success and failure put the multi-state view into different states.
                multiStateView.setViewState(MultiStateView.STATE_CONTENT);
                Data withdrawInfo = result.data;
                // The balance is shown exactly as the server sends it, with no formatting.
                tvAmount.setText(withdrawInfo.money);
                bank = withdrawInfo.my_bank;
                // Filled only when both type and number are present; otherwise the views keep their
                // current text.
                if (!TextUtils.isEmpty(bank.account_type) && !TextUtils.isEmpty(bank.account_number)) {
                    // 已添加
                    tvBankName.setText(bank.account_type);
                    // Name and number join with no separator, e.g. "A" and "123" give "(A123)".
                    tvAccountInfo.setText("(" + bank.account_name + bank.account_number + ")");
                }
            }

            @Override
            public void onFailure(int code, String info) {
                multiStateView.setViewState(MultiStateView.STATE_FAIL);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.ll_set_account, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_set_account:
                // Request code 1 is not checked in onActivityResult; any return reloads the info.
                startActivityForResult(new Intent(this, SetBankActivity.class), 1);
                break;
            case R.id.bt_confirm:
                // Only emptiness is checked; the amount is sent as typed, with no number parsing.
                String money = etDrawMoney.getText().toString().trim();
                String passwd = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.show(this, R.string.请输入提现金额);
                } else if (TextUtils.isEmpty(passwd)) {
                    ToastUtil.show(this, R.string.请输入登录密码);
                } else {
                    withdraw(money, passwd);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs for every request code and result, including a cancel, so the info reloads
        // even when nothing changed.
        super.onActivityResult(requestCode, resultCode, data);
        // The account may have changed on SetBankActivity: show it again.
        requestInfo();
    }

    private void withdraw(String money, String passwd) {
        JSONObject object = new JSONObject();
        try {
            // The amount goes as the trimmed string, not as a number.
            object.put("money", money);
            object.put("passwd", passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/shop/money/withdraw", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(WithdrawActivity.this, R.string.提现申请已提交);
                // The inputs are cleared only on success; on failure they keep their text, so the
                // user can correct it and resend.
                etDrawMoney.setText("");
                etPassword.setText("");
                requestInfo();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The server's message is shown by HttpRequestUtil.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
