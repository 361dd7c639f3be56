/*
 * Shows the list of first-level product categories and lets the user add, edit and delete several
 * of them at once. onCreate binds the views, then initData wires the adapter and listeners and
 * fetches the list through requestData, whose success replaces items and the adapter's data. The
 * tv_editor button toggles isEditorShow: in normal mode tapping a row opens the subclass screen
 * for a result, while in edit mode rows act as checked items and the all-select icon follows the
 * checked count. Create, update and delete each post a JSON body and re-run requestData on
 * success; onActivityResult refetches when the subclass screen reports "repair".
 */
package com.jalnoza.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.jalnoza.waimaibiz.R;
import com.daltelio.waimaibiz.activity.BaseActivity;
import com.daltelio.waimaibiz.activity.SubclassCategoryManagerActivity;
import com.daltelio.waimaibiz.adapter.ProductCategoryManagerAdapter;
import com.daltelio.waimaibiz.dialog.ManageDialog;
import com.daltelio.waimaibiz.dialog.TipDialog;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategoryManagerActivity extends BaseActivity {
    /**
     * Request code for the subclass screen, matched again in onActivityResult.
     */
    public static int REQUEST_SUB_CATE_CODE = 0xb4;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.rl_editor)
    RelativeLayout rlEditor;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    private ProductCategoryManagerAdapter adapter;
    /**
     * Replaced by the list from each successful fetch; edit mode compares the checked count
     * against its size.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * True in normal mode, where rows open subcategories and the bottom bar is hidden; false while
     * editing.
     */
    private boolean isEditorShow = true;
    /**
     * Mirrors the all-select icon; both the all-select click and row clicks keep the two in sync.
     */
    boolean isAllselected = false;
    /**
     * Shared by the add and edit dialogs; held in a field so the button listeners can read its
     * inputs and dismiss it.
     */
    private ManageDialog addProudctDialog;

    private TipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category_manager);
        // Binding must follow setContentView so the ids resolve, and must precede initData, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.商品分类管理);
        adapter = new ProductCategoryManagerAdapter(this);
        lvMessage.setAdapter(adapter);
        // Only the "repair" change type is handled; it opens the edit dialog prefilled with the
        // row's title, order and cate_id.
        adapter.setChangeListener(new ProductCategoryManagerAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                Item item = adapter.getDatas().get(position);
                if ("repair".equals(type)) {
                    showaddDialog(getString(R.string.编辑一级分类), item.title, item.orderby, item.cate_id);
                }
            }
        });
        // Flips the all-select state and sets every row, up to the adapter's data size, to match.
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Item> datas = adapter.getDatas();
                isAllselected = !isAllselected;
                if (isAllselected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, false);
                    }
                }
            }
        });
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In normal mode a tap navigates; in edit mode the ListView has already toggled
                // the row, so only the all-select icon is updated.
                if (isEditorShow) {
                    Item item = adapter.getDatas().get(position);
                    Intent intent = new Intent(ProductCategoryManagerActivity.this, SubclassCategoryManagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cate_id", item.cate_id);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_SUB_CATE_CODE);
                } else {
                    // Entries in this array may hold false for rows that were unchecked, so true
                    // values are counted instead of using size().
                    SparseBooleanArray checkedArray = lvMessage.getCheckedItemPositions();
                    int checkedNUms = 0;
                    for (int i = 0; i < checkedArray.size(); i++) {
                        if (checkedArray.valueAt(i)) {
                            checkedNUms++;
                        }
                    }
                    // With 3 items, 3 true entries turn the icon on; 2 turn it off.
                    if (checkedNUms == items.size()) {
                        isAllselected = true;
                        ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    } else {
                        isAllselected = false;
                        ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    }
                }

            }
        });
        // First load, shown with a progress dialog.
        requestData("biz/waimai/product/cate/items", true);
    }

    public void requestData(String api, boolean show) {
        // The list request sends an empty JSON object as its body.
        JSONObject object = new JSONObject();
        String body = object.toString();
        if (show)
            ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                lvMessage.setAdapter(adapter);
                Data data = response.data;
                // The server list replaces items and becomes the adapter's data before the list is
                // redrawn.
                items = data.items;
                adapter.setDatas(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure only closes the progress dialog and leaves the current list shown.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @OnClick({R.id.title_back, R.id.tv_editor, R.id.iv_add, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_editor:
                // isEditorShow true means the button enters edit mode; false means it leaves it.
                if (isEditorShow) {
                    showEditotor();
                } else {
                    showNoEditor();
                }
                break;
            case R.id.iv_add:
                showaddDialog(getResources().getString(R.string.添加一级分类));

                break;
            case R.id.tv_delete:
                // Builds the id list here only to check that something is checked before asking
                // for confirmation; the positive listener builds it again before sending.
                SparseBooleanArray checkedArray = lvMessage.getCheckedItemPositions();
                List<Item> datas = adapter.getDatas();
                String cateIds = "";
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        // Each id is prepended with a trailing comma, so ids end up in reverse
                        // position order, e.g. ids 5 and 9 at positions 0 and 2 give "9,5,".
                        cateIds = datas.get(checkedArray.keyAt(i)).cate_id + "," + cateIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", cateIds);

                if (TextUtils.isEmpty(cateIds)) {
                    ToastUtil.show(this, getString(R.string.未选择需要删除的分类));
                    return;
                }
                // Nothing is deleted yet; the request is sent from the dialog's positive button.
                showTipDialog(getString(R.string.删除的话会使得该类下的所有的子类));

                break;
        }
    }

    public void showEditotor() {
        // Entering edit mode unchecks every row and resets the icon so each selection starts
        // empty.
        isEditorShow = false;
        isAllselected = false;
        ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        for (int i = 0; i < items.size(); i++) {
            lvMessage.setItemChecked(i, false);
        }
        llBottom.setVisibility(View.VISIBLE);
        tvEditor.setText(R.string.取消);
        // The adapter is told to show its checkboxes, then redrawn.
        adapter.setCheckboxStatus(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaving edit mode does not clear the checks; requestdelete clears them before calling this.
     */
    public void showNoEditor() {
        isEditorShow = true;
        llBottom.setVisibility(View.GONE);
        tvEditor.setText(R.string.编辑);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Add variant with empty inputs; both the name and the order are required.
     */
    public void showaddDialog(String dialogTitle) {
        addProudctDialog = new ManageDialog(this, dialogTitle);
        addProudctDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = addProudctDialog.getEditText1().getText().toString();
                String orderby = addProudctDialog.getEditText2().getText().toString();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(orderby)) {
                    ToastUtil.show(ProductCategoryManagerActivity.this, getString(R.string.请将信息补充完整));
                    return;
                } else {
                    // The dialog closes as soon as the request starts; the list refreshes when it
                    // succeeds.
                    requestCreate("biz/waimai/product/cate/create", name, orderby);
                    addProudctDialog.dismiss();
                }
            }
        });
        addProudctDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProudctDialog.dismiss();
            }
        });
        // Not cancelable, so only the two buttons close it.
        addProudctDialog.setCancelable(false);
        addProudctDialog.show();
    }

    public void showTipDialog(String tip) {
        tipDialog = new TipDialog(this);
        tipDialog.setTitle("温馨提示");
        tipDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Item> datas = adapter.getDatas();
                Log.e("xxxxxxxxxxxx", datas.size() + "");
                SparseBooleanArray checkedArray = lvMessage.getCheckedItemPositions();
                Log.e("xxxxxxxxxxxx", checkedArray.size() + "");
                String cateIds = "";
                // The ids are rebuilt from the checks at confirmation time, so they reflect the
                // current selection.
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        cateIds = datas.get(checkedArray.keyAt(i)).cate_id + "," + cateIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", cateIds);
                if (TextUtils.isEmpty(cateIds)) {
                    ToastUtil.show(ProductCategoryManagerActivity.this, getString(R.string.未选择需要删除的分类));
                    return;
                }
                // The empty check above guarantees at least one trailing comma, so the substring
                // strips it: "9,5," becomes "9,5".
                requestdelete("biz/v3/waimai/cate/delete", cateIds.substring(0, cateIds.length() - 1));
                tipDialog.dismiss();

            }
        });
        tipDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();

    }

    public void requestCreate(String api, String title, String orderby) {
        JSONObject object = new JSONObject();
        try {
            // A JSONException is only printed, so the request can still be sent with a body that
            // lacks a key.
            object.put("title", title);
            object.put("orderby", orderby);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Refetches so the new category appears.
                requestData("biz/waimai/product/cate/items", true);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * cate_id carries the whole comma-separated list of ids to delete.
     */
    public void requestdelete(String api, String cate_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("cate_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ProductCategoryManagerActivity.this, getString(R.string.删除成功));
                // Checks are cleared before leaving edit mode so old positions are not applied to
                // the refreshed list.
                lvMessage.clearChoices();
                showNoEditor();
                requestData("biz/waimai/product/cate/items", true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Edit variant, prefilled with the row's values; cate_id is captured by the positive listener
     * to target the update.
     */
    public void showaddDialog(String dialogTitle, String title, String order_by, String cate_id) {
        addProudctDialog = new ManageDialog(this, dialogTitle);
        addProudctDialog.setTextContent(title, order_by);
        addProudctDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = addProudctDialog.getEditText1().getText().toString();
                String orderby = addProudctDialog.getEditText2().getText().toString();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(orderby)) {
                    ToastUtil.show(ProductCategoryManagerActivity.this, getString(R.string.请将信息补充完整));
                    return;
                } else {
                    requestPair("biz/waimai/product/cate/update", name, orderby, cate_id);
                    addProudctDialog.dismiss();
                }
            }
        });
        addProudctDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProudctDialog.dismiss();
            }
        });
        addProudctDialog.setCancelable(false);
        addProudctDialog.show();
    }

    /**
     * Sends the edited title and order together with cate_id to the update endpoint, then
     * refetches the list on success.
     */
    public void requestPair(String api, String title, String orderby, String cate_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("orderby", orderby);
            object.put("cate_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                requestData("biz/waimai/product/cate/items", true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches only when the subclass screen returned RESULT_OK with repair set to true; any
        // other result leaves the list as it is.
        if (requestCode == REQUEST_SUB_CATE_CODE) {
            if (resultCode == RESULT_OK && null != data) {
                boolean isRepair = data.getBooleanExtra("repair", false);
                if (isRepair) {
                    requestData("biz/waimai/product/cate/items", true);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
