/*
 * Every request body goes through params, which always adds parent_id from the "cate_id" extra, so
 * the list, create, update and delete calls all name that parent. load fills the shared adapter.
 * change posts a create, update or delete; on success it leaves edit mode and calls load again, so
 * the list shows the server's state after each change. Edit mode (checking) shows the checkboxes
 * and the delete bar, and the checked rows are read from the ListView's choice state, not from the
 * adapter.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.adapter.ProductCategoryManagerAdapter;
import com.daltelio.waimaibiz.dialog.ManageDialog;
import com.daltelio.waimaibiz.dialog.TipDialog;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The subcategories of the category in "cate_id": list, add, edit and delete them with the category
 * calls, which name the parent. After a change the screen's result is RESULT_OK with "repair" true.
 */
public class SubclassCategoryManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in onCreate. org.json drops a key whose value is null, so a missing extra leaves
     * parent_id out of every body.
     */
    private String parentId;
    private ListView lvMessage;
    private TextView tvEditor;
    private View llBottom;
    private ProductCategoryManagerAdapter adapter;
    /**
     * True while the checkboxes and the delete bar are shown; only setChecking changes it.
     */
    private boolean checking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category_manager);
        parentId = getIntent().getStringExtra("cate_id");
        ((TextView) findViewById(R.id.title_name)).setText(R.string.子分类管理);
        lvMessage = (ListView) findViewById(R.id.lv_message);
        tvEditor = (TextView) findViewById(R.id.tv_editor);
        llBottom = findViewById(R.id.ll_bottom);
        // The select-all row of the shared layout is hidden on this screen.
        findViewById(R.id.ll_all_select).setVisibility(View.GONE);
        for (int id : new int[]{R.id.title_back, R.id.tv_editor, R.id.iv_add, R.id.tv_delete}) {
            findViewById(id).setOnClickListener(this);
        }
        adapter = new ProductCategoryManagerAdapter(this);
        // The adapter's change callback opens the edit dialog for that row; the type argument is
        // not read.
        adapter.setChangeListener(new ProductCategoryManagerAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                showDialog(adapter.getDatas().get(position));
            }
        });
        lvMessage.setAdapter(adapter);
        load();
    }

    /**
     * Arguments are key and value pairs added after parent_id; e.g. params("cate_id", "5") gives
     * parent_id plus cate_id "5". A trailing key with no value is skipped because the loop needs i
     * + 1 in range.
     */
    private JSONObject params(String... kv) {
        JSONObject object = new JSONObject();
        try {
            object.put("parent_id", parentId);
            for (int i = 0; i + 1 < kv.length; i += 2) {
                object.put(kv[i], kv[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private void load() {
        // No progress dialog is shown here, and a failure leaves the previous rows in place.
        HttpRequestUtil.httpRequest("biz/waimai/product/cate/items", params().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                lvMessage.setAdapter(adapter);
                adapter.setDatas(response.data.items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /** Sends a change; on success marks the result for the caller and reloads. */
    private void change(String api, JSONObject body) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The result is set before the reload, so it holds even if the reload fails; each
                // later change sets it again.
                setResult(RESULT_OK, new Intent().putExtra("repair", true));
                // Leaving edit mode clears the checked state, so it does not carry over to the
                // reloaded rows.
                setChecking(false);
                load();
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /** Adds a subcategory when item is null, else edits item. */
    private void showDialog(final Item item) {
        // One dialog serves both cases; for an edit it starts with the row's title and orderby.
        final ManageDialog dialog = new ManageDialog(this, getString(item == null ? R.string.添加子分类 : R.string.编辑子分类));
        if (item != null) {
            dialog.setTextContent(item.title, item.orderby);
        }
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = dialog.getEditText1().getText().toString().trim();
                String order = dialog.getEditText2().getText().toString().trim();
                // Both fields are required after trimming; if one is missing, the dialog stays
                // open.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(order)) {
                    ToastUtil.show(SubclassCategoryManagerActivity.this, getString(R.string.请将信息补充完整));
                    return;
                }
                if (item == null) {
                    change("biz/waimai/product/cate/create", params("title", title, "orderby", order));
                } else {
                    // An update sends the row's cate_id with the new title and orderby; a create
                    // sends no cate_id.
                    change("biz/waimai/product/cate/update", params("cate_id", item.cate_id, "title", title, "orderby", order));
                }
                // The dialog closes right after the request starts, not when it answers.
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setChecking(boolean on) {
        checking = on;
        // Choices are cleared on every toggle, so re-entering edit mode starts with nothing
        // checked.
        lvMessage.clearChoices();
        llBottom.setVisibility(on ? View.VISIBLE : View.GONE);
        tvEditor.setText(on ? R.string.取消 : R.string.编辑);
        adapter.setCheckboxStatus(on);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_editor:
                setChecking(!checking);
                break;
            case R.id.iv_add:
                showDialog(null);
                break;
            case R.id.tv_delete:
                // Entries can be false after a row is unchecked, so only the true ones count. With
                // rows 0 and 2 checked, ids holds their two cate_id values joined by one comma.
                SparseBooleanArray checked = lvMessage.getCheckedItemPositions();
                String ids = "";
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        ids += (ids.isEmpty() ? "" : ",") + adapter.getDatas().get(checked.keyAt(i)).cate_id;
                    }
                }
                if (ids.isEmpty()) {
                    ToastUtil.show(this, getString(R.string.未选择需要删除的分类));
                    return;
                }
                final String cateIds = ids;
                final TipDialog tip = new TipDialog(this);
                tip.setTitle(getString(R.string.温馨提示));
                tip.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tip.dismiss();
                        // Deletion uses a v3 path, unlike the other category calls, but still goes
                        // through params, so parent_id is sent too.
                        change("biz/v3/waimai/cate/delete", params("cate_id", cateIds));
                    }
                });
                tip.setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tip.dismiss();
                    }
                });
                tip.show();
                break;
            default:
                break;
        }
    }
}
