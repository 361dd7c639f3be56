/*
 * Edits the shop's announcement text. The current text arrives as the "info" extra and is shown in
 * an edit box. On commit, the trimmed text is posted as JSON, and on success the new text is
 * returned to the caller as the result before the screen closes. Going back returns the original
 * text unchanged, so edits that were not saved are dropped.
 */
package com.jalnoza.waimaibiz.activity;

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
import com.jalnoza.waimaibiz.R;
import com.daltelio.waimaibiz.activity.BaseActivity;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;
import com.daltelio.waimaibiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class BulletinManagerActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_declare)
    EditText etDeclare;
    /**
     * info holds the text passed in and is what goBack returns. trim holds the last text
     * submitted.
     */
    private String info;
    private String trim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_manager);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        info = getIntent().getStringExtra("info");

        titleName.setText("公告管理");
        etDeclare.setText(info);
        // TextUtils.isEmpty also covers a missing extra, so the cursor moves to the end only when
        // there is text.
        if (!TextUtils.isEmpty(info)) {
            etDeclare.setSelection(info.length());
        }
    }

    @OnClick({R.id.title_back, R.id.et_declare, R.id.bt_commit})
    public void onClick(View view) {
        // A tap on the edit box matches no case, so it does nothing here.
        switch (view.getId()) {
            case R.id.title_back:
                goBack();
                break;
            case R.id.bt_commit:
                trim = etDeclare.getText().toString().trim();
                // Trimming first means input made only of whitespace is rejected like an empty
                // box.
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.show(this, "请输入公告信息");
                } else {
                    requestData("biz/v3/shop/shop/set_info", trim);
                }
                break;
        }
    }

    /**
     * Returns the field info, which is the text the screen opened with, not the edited text.
     */
    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("info", info);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 接口请求方法
     */
    public void requestData(String api, final String info) {
        // The request body is {"info": text}. If put throws, the error is printed and whatever
        // body results is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        // The progress dialog is shown before the request, and both the success and failure
        // callbacks dismiss it.
        ProgressDialogUtil.showProgressDialog(this);

        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Intent intent = new Intent();
                // This info is the method parameter, the submitted text, which shadows the field.
                // The caller therefore receives the saved text.
                intent.putExtra("info", info);
                setResult(RESULT_OK, intent);
                finish();
                // The toast is raised after finish and uses the finishing activity as its context.
                ToastUtil.show(BulletinManagerActivity.this, R.string.保存成功);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(BulletinManagerActivity.this);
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
