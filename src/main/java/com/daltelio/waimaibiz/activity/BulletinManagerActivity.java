/*
 * Lets a merchant edit the shop announcement and save it to the server. The current text arrives
 * as the "info" intent extra and fills the edit box. Leaving with back hands that text back
 * unchanged. A commit sends the trimmed text to the server and, on success, returns that new text
 * as the "info" result.
 */
package com.daltelio.waimaibiz.activity;

import android.app.Activity;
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
import com.biz.httputils.mode.BizResponse;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*
公告
 */
public class BulletinManagerActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_declare)
    EditText etDeclare;
    /**
     * Text the screen was opened with; goBack returns this value, so edits that were not saved are
     * not passed back to the caller.
     */
    private String info;
    /**
     * Last trimmed text taken from the box when commit was pressed.
     */
    private String trim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_manager);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        //商家公告
        info = getIntent().getStringExtra("info");
        titleName.setText("公告管理");
        etDeclare.setText(info);
        if (!TextUtils.isEmpty(info)) {
            // Puts the cursor after the existing text; it is skipped for null or empty text, where
            // calling length() on null would fail.
            etDeclare.setSelection(info.length());
        }


    }

    @OnClick({R.id.title_back, R.id.et_declare, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                //发布
                trim = etDeclare.getText().toString().trim();
                // Input of only spaces trims to empty and is rejected with a toast, so no request
                // is sent.
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.show(this, "请输入公告信息");
                } else {
                    requestData("biz/v3/shop/shop/set_info", trim);
                }
                break;
            case R.id.title_back:
                goBack();
                break;
        }
    }

    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("info", info);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    /**
     * Sends {"info": text} as the body. On success the screen closes with RESULT_OK and the sent
     * text as "info"; on failure only the progress dialog is closed and the screen stays open for
     * another try.
     */
    public void requestData(String api, final String info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse result) {
                ProgressDialogUtil.dismiss();
                Intent intent = new Intent();
                // Uses the submitted text rather than the info field, so the caller receives the
                // announcement that was just saved.
                intent.putExtra("info", info);
                setResult(Activity.RESULT_OK, intent);
                BulletinManagerActivity.this.finish();
                ToastUtil.show(BulletinManagerActivity.this, R.string.保存成功);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before the screen finishes, so the caller receives it.
        goBack();
        super.onBackPressed();
    }
}
