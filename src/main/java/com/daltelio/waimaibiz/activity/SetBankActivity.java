/*
 * Loads the shop's bank names and any saved account in onCreate, lets the user pick a bank from a
 * bottom sheet built from those names, and posts the three fields to set_bank on save. The banks
 * field is the only state shared between the load callback and the sheet. It starts empty, so
 * opening the sheet before the load answers shows only the cancel entry. A successful save closes
 * the screen. A failed load or save only closes the progress dialog and leaves the form as it was.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's bank account for withdrawals: the bank picked from the server's bank_list, the
 * account name and number. Saving stores them as the shop's my_bank.
 */
public class SetBankActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBank;
    private EditText etAccountName;
    private EditText etAccountNumber;
    /**
     * Replaced as a whole by the server's bank_list when the load succeeds.
     */
    private List<String> banks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bank);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.银行卡设置);
        tvBank = (TextView) findViewById(R.id.tv_bank);
        etAccountName = (EditText) findViewById(R.id.et_account_name);
        etAccountNumber = (EditText) findViewById(R.id.et_account_number);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.ll_bank).setOnClickListener(this);
        findViewById(R.id.bt_save).setOnClickListener(this);
        // Both callbacks close this dialog, so the request ends it on every path.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/shop/money/bank", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Data data = response.data;
                banks = data.bank_list;
                // Fields are filled only when the shop already has my_bank; otherwise the form
                // stays blank.
                if (data.my_bank != null) {
                    tvBank.setText(data.my_bank.account_type);
                    etAccountName.setText(data.my_bank.account_name);
                    etAccountNumber.setText(data.my_bank.account_number);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_bank:
                // Each bank name becomes one sheet row in list order; the listener reads only the
                // row text, not the position.
                List<TieBean> items = new ArrayList<>();
                for (String bank : banks) {
                    items.add(new TieBean(bank));
                }
                DialogUIUtils.showSheet(this, items, getString(R.string.取消), Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // The chosen bank is kept only as tvBank's text, which is what bt_save
                        // reads back.
                        tvBank.setText(text);
                    }
                }).show();
                break;
            case R.id.bt_save:
                // The bank text is not trimmed, unlike name and number; it is only ever set from
                // the sheet or from the loaded my_bank.
                String bank = tvBank.getText().toString();
                String name = etAccountName.getText().toString().trim();
                String number = etAccountNumber.getText().toString().trim();
                // All three fields are required; a name or number of only spaces trims to empty
                // and counts as missing.
                if (TextUtils.isEmpty(bank) || TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                    save(bank, name, number);
                }
                break;
        }
    }

    private void save(String bank, String name, String number) {
        JSONObject object = new JSONObject();
        try {
            // The keys use the same names as the my_bank fields read at load.
            object.put("account_type", bank);
            object.put("account_name", name);
            object.put("account_number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        // On failure the screen stays open with the form filled, so the user can retry. No result
        // is set on this screen, so the caller gets the default result code.
        HttpRequestUtil.httpRequest("biz/shop/money/set_bank", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(SetBankActivity.this, getString(R.string.保存成功));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
