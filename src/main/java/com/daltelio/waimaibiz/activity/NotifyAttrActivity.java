/*
 * Fills the two fields from the "ATTR" extra when one is given. On Done it rebuilds an Attr from
 * the fields, checks it, and returns it as JSON with RESULT_OK. Back closes the screen without
 * setting a result, so the caller sees RESULT_CANCELED.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.mode.Attr;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Edits one attribute of a product: its name and its values (separated by commas). Given as "ATTR"
 * it is edited, without it a new one is written. The result carries it as "ATTR_INFO", the JSON text
 * ({"key":..., "val":[...]}) that biz/v3/waimai/product/set_specification takes.
 */
public class NotifyAttrActivity extends BaseActivity {

    private EditText etName;
    private EditText etValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_attr);
        etName = (EditText) findViewById(R.id.et_attr_name);
        etValues = (EditText) findViewById(R.id.et_attr_values);
        Attr attr = (Attr) getIntent().getSerializableExtra("ATTR");
        ((TextView) findViewById(R.id.title_name)).setText(attr == null ? R.string.添加属性 : R.string.修改属性);
        if (attr != null) {
            etName.setText(attr.key);
            // Joined with ASCII commas, which done() splits on again, so unchanged values survive
            // a round trip.
            etValues.setText(attr.val == null ? "" : TextUtils.join(",", attr.val));
        }
        TextView done = (TextView) findViewById(R.id.right_tv);
        done.setText(R.string.完成);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void done() {
        Attr attr = new Attr();
        attr.key = etName.getText().toString().trim();
        attr.val = new ArrayList<>();
        // Splits on the ASCII or the full-width comma. "微辣，特辣, ," gives "微辣" and "特辣", because the
        // rest are trimmed and blank pieces are dropped.
        for (String v : etValues.getText().toString().split("[,，]")) {
            if (!v.trim().isEmpty()) {
                attr.val.add(v.trim());
            }
        }
        // An empty name or no values leaves the screen open with a toast and no result.
        if (attr.key.isEmpty() || attr.val.isEmpty()) {
            ToastUtil.show(this, getString(R.string.请将信息补充完整));
            return;
        }
        // The whole attribute goes back as one JSON string, not as a Serializable Attr.
        setResult(RESULT_OK, new Intent().putExtra("ATTR_INFO", new Gson().toJson(attr)));
        finish();
    }
}
