/*
 * Lets a merchant answer a customer's reminder for one order. The order id comes from the
 * launching intent, and the merchant either picks one of two preset replies or types text. The
 * radio group listener fills the reply box and restyles the buttons. onClick checks the text and
 * calls request, which posts the reply and closes the screen once the server answers.
 */
package com.daltelio.waimaibiz.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * 回复催单
 */

public class ReplyReminderActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.et_reply_content)
    EditText etReplyContent;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * Read from the intent extra order_id; if the extra is absent this is null, and JSONObject.put
     * with a null value leaves the key out of the body.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_reminder);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        order_id = getIntent().getStringExtra("order_id");
        titleName.setText(R.string.回复催单);
        // Checking a button restyles both buttons, the selected one orange with white text and the
        // other white with normal text. It also overwrites the reply box with that preset,
        // replacing anything typed.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_one:
                        rbOne.setBackgroundResource(R.drawable.bg_orange_simiangle);
                        rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.white));
                        rbTwo.setBackgroundResource(R.drawable.bg_white_simiangle);
                        rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.text_color));
                        etReplyContent.setText(R.string.你的外卖已送出请留意电话);
                        break;
                    case R.id.rb_two:
                        rbTwo.setBackgroundResource(R.drawable.bg_orange_simiangle);
                        rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.white));
                        rbOne.setBackgroundResource(R.drawable.bg_white_simiangle);
                        rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.text_color));
                        etReplyContent.setText(R.string.不好意思马上送到);
                        break;
                }

            }
        });
    }

    /**
     * Posts order_id and reply as JSON, with a progress dialog open until a callback arrives.
     */
    public void request(String api, String order_id, String reply) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            object.put("reply", reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // On success the dialog closes, a toast appears and the screen finishes; the
                // response body is not examined.
                ProgressDialogUtil.dismiss();

                ToastUtil.show(ReplyReminderActivity.this, getString(R.string.催单回复成功));

                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure only the dialog closes, so the merchant stays on the screen with the
                // typed text kept.
                ProgressDialogUtil.dismiss();
            }
        });


    }

    @OnClick({R.id.bt_keep, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_keep:
                // Emptiness is judged on the trimmed text, and the trimmed text is what gets sent.
                String content = etReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(this, getString(R.string.回复内容不能为空));
                } else {
                    // The text sent is whatever the box holds, either a preset filled in by the
                    // radio listener or the merchant's own edit.
                    request("biz/v3/waimai/order/cui_reply", order_id, content);
                }


                break;
            case R.id.title_back:
                finish();
                break;
        }
    }
}
