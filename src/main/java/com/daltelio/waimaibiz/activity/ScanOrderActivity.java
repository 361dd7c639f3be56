/*
 * Reads the typed pickup code and posts it as {"code": ...} to biz/quan/info behind a progress
 * dialog. On success it hands the answer's data to WaimaiResumeActivity and closes itself. Empty
 * input is caught locally with a toast and never reaches the server.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up a self-pickup order by its pickup code and opens WaimaiResumeActivity with the
 * answer's data as "data". Stands in for a camera scanner (a device): the code is typed into a
 * field. A wrong code leaves the screen open with the server's message.
 */
public class ScanOrderActivity extends BaseActivity {
    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_order);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.扫码验单);
        etCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so stray spaces neither count as a code nor reach the server.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(ScanOrderActivity.this, R.string.请输入取餐码);
                } else {
                    query(code);
                }
            }
        });
    }

    private void query(String code) {
        JSONObject object = new JSONObject();
        // JSONObject.put declares the checked JSONException, so the call sits in a try, though a
        // string value under a fixed key does not raise it.
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before the request and dismissed first thing in both callbacks.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/quan/info", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Intent intent = new Intent(ScanOrderActivity.this, WaimaiResumeActivity.class);
                intent.putExtra("data", response.data);
                startActivity(intent);
                // Finished after the next screen starts, so going back from the order skips this
                // one.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Only the dialog is closed here; the typed code stays in the field for a retry.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
