/*
 * Shows a product's attribute list and lets the user add, edit or delete entries. initData reads
 * the product id, starts getSpec to load the list, and sets up the RecyclerView with adapter
 * callbacks. Delete calls updateAttr directly, while add and edit both open NotifyAttrActivity
 * under NOTIFY_ATTR, and onActivityResult turns the returned text into an updateAttr call. Each
 * successful update reloads the list through getSpec, so the screen always shows the server's
 * version.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.Attr;
import com.biz.httputils.mode.BizResponse;
import com.jalnoza.waimaibiz.MyApplication;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.adapter.AddAttrAdapter;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.widget.DividerListItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAttributeActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_attr)
    RecyclerView rvAttr;
    @BindView(R.id.tv_add_attr)
    TextView tvAddAttr;
    private AddAttrAdapter adapter;
    /**
     * Request code shared by the add and edit flows; isAddAttr tells them apart when the result
     * comes back.
     */
    private int NOTIFY_ATTR = 0x101;
    private DividerListItemDecoration divider;
    private List<Attr> items;
    private String productId;
    private StringBuilder sb;
    /**
     * True only between tapping the add button and handling that result; starting an edit resets
     * it to false.
     */
    private boolean isAddAttr = false;
    /**
     * Row index saved when an edit starts, used in onActivityResult to look up the key being
     * replaced.
     */
    private int notifyPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_attribute);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Posts the product id and, on success, replaces both items and the adapter's data with the
     * returned list; items is what the delete and edit callbacks index into. The progress dialog
     * is dismissed on success and on failure alike.
     */
    private void getSpec() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_id", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/v3/waimai/product/get_specification", jsonString, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
               items = response.items;
                adapter.setData(items);
                ProgressDialogUtil.dismiss();

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });

    }

    private void initData() {
        sb = new StringBuilder();
        productId = getIntent().getStringExtra("product_id");
         titleName.setText("商品属性");
        getSpec();
        divider = new DividerListItemDecoration.Builder(MyApplication.context).setHeight(R.dimen.dp_10).setColorResource(R.color.background).build();
        rvAttr.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddAttrAdapter(this);
        rvAttr.addItemDecoration(divider);
        rvAttr.setAdapter(adapter);
        // Deleting sends an empty specification with the row's key as old_key; a successful
        // response then reloads the list.
        adapter.setOnDeteleListener(new AddAttrAdapter.OnDeteleListener() {
            @Override
            public void delete(int position) {
                Attr attr = items.get(position);
                updateAttr( "",attr.key);
            }
        });
        // Passes the row's Attr to the edit screen and remembers its position for when the result
        // returns.
        adapter.setOnNotifyListener(new AddAttrAdapter.OnNotifyListener() {
            @Override
            public void notify(int position) {
                isAddAttr = false;
                notifyPosition = position;
                Attr attr = items.get(position);
                Intent intent = new Intent(AddAttributeActivity.this, NotifyAttrActivity.class);
                intent.putExtra("ATTR", attr);
                startActivityForResult(intent, NOTIFY_ATTR);
            }
        });

    }

    /**
     * Sends set_specification with the new text and the key it replaces: add passes an empty
     * old_key, delete an empty specification, and edit passes both. The list is reloaded through
     * getSpec only on success; on failure nothing happens and the shown list stays as it was.
     */
    private void updateAttr(String newAttrInfo, String oldAttrInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_id",productId);
            jsonObject.put("specification", newAttrInfo);
            jsonObject.put("old_key", oldAttrInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        HttpRequestUtil.httpRequest("biz/v3/waimai/product/set_specification", jsonString, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                getSpec();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out, leaves the list
        // untouched.
        if (resultCode == RESULT_OK && requestCode == NOTIFY_ATTR) {
            String attr_info = data.getStringExtra("ATTR_INFO");
            if (isAddAttr){
                updateAttr(attr_info,"");
                isAddAttr = false;
            }else {
                // The old key comes from the position saved when the edit started.
                Attr attr = items.get(notifyPosition);
                updateAttr(attr_info, attr.key);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.tv_add_attr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_attr:
                // Set before launching so that onActivityResult treats the returned text as a new
                // attribute; unlike editing, no ATTR extra is sent.
                isAddAttr = true;
                Intent intent = new Intent(this,NotifyAttrActivity.class);
                startActivityForResult(intent,NOTIFY_ATTR);
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }
}
