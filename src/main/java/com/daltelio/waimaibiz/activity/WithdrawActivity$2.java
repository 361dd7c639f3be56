package com.daltelio.waimaibiz.activity;

import android.text.TextUtils;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;

/**
 * Response handler for WithdrawActivity's request that writes the bank account into its views.
 */
class WithdrawActivity$2 implements HttpRequestCallback {  final WithdrawActivity activity;
    WithdrawActivity$2(WithdrawActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(BizResponse result) {
        // Success and failure put the multi-state view into different states.
        activity.multiStateView.setViewState(10001);
        Data withdrawInfo = result.data;
        activity.bank = withdrawInfo.my_bank;
        // Filled only when both type and number are present; otherwise the views keep their
        // current text.
        if (!TextUtils.isEmpty(activity.bank.account_type) && !TextUtils.isEmpty(activity.bank.account_number)) {
            // 已添加
            activity.tvBankName.setText(activity.bank.account_type);
            // Name and number join with no separator, e.g. "A" and "123" give "(A123)".
            activity.tvAccountInfo.setText("(" + activity.bank.account_name + activity.bank.account_number + ")");
        }
    }

    @Override
    public void onFailure(int code, String info) {
        activity.multiStateView.setViewState(10004);
    }
}
