/*
 * Shows a store's first-level product categories in a list and lets the user add, edit, delete and
 * open them. onCreate binds the views and calls initData, which wires the adapter and listeners
 * and loads the list from the server. Every successful create, update or delete reloads the list
 * through requestData. isEditorShow switches between browse mode, where tapping a row opens
 * SubclassCategoryManagerActivity, and selection mode, where rows are checked and the bottom bar
 * offers select-all and delete. The selection lives in the ListView's checked positions and is
 * mirrored by isAllselected and the select-all icon.
 */
package com.daltelio.waimaibiz.activity;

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
import com.daltelio.waimaibiz.R;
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
    /**
     * Request code for the subcategory screen; onActivityResult reloads only for a result with
     * this code that comes back OK and carries repair=true.
     */
    public static int REQUEST_SUB_CATE_CODE = 180;
    private ProductCategoryManagerAdapter adapter;
    private ManageDialog addProudctDialog;
    private TipDialog tipDialog;
    /**
     * Last list returned by the server, replaced on each successful load; its size is used for the
     * all-selected test and for clearing checks.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * true is browse mode (a tap opens subcategories), false is selection mode (a tap updates the
     * select-all state); tv_editor flips it.
     */
    private boolean isEditorShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category_manager);
        // Binding must happen before initData, which uses the bound views at once.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.商品分类管理);
        adapter = new ProductCategoryManagerAdapter(this);
        lvMessage.setAdapter(adapter);
        // The adapter reports row actions by type string; only "repair" is handled, opening the
        // edit dialog prefilled with that row's title, order and id.
        adapter.setChangeListener(new ProductCategoryManagerAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                Item item = adapter.getDatas().get(position);
                if ("repair".equals(type)) {
                    showaddDialog(getString(R.string.编辑一级分类), item.title, item.orderby, item.cate_id);
                }
            }
        });
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Item> datas = adapter.getDatas();
                // The toggle flips the stored flag rather than counting checks, so the row
                // listener and showEditotor must keep isAllselected in step with the real
                // selection.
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
                SparseBooleanArray checkedArray;
                int checkedNUms = 0;
                if (isEditorShow){
                    Item item = adapter.getDatas().get(position);
                    Intent intent = new Intent(ProductCategoryManagerActivity.this, SubclassCategoryManagerActivity.class);
                    Bundle bundle= new Bundle();
                    bundle.putSerializable("cate_id",item.cate_id);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_SUB_CATE_CODE);
                }else {
                    // The checked array can hold false entries for rows that were unchecked, so
                    // only true values are counted. Example: with 3 categories and rows 0 and 2
                    // checked, checkedNUms is 2, not 3, so the icon shows unchecked and
                    // isAllselected becomes false.
                    checkedArray = lvMessage.getCheckedItemPositions();
                    for (int i = 0; i < checkedArray.size(); i++) {
                        if (checkedArray.valueAt(i)){
                            checkedNUms ++;
                        }
                    }
                    if (checkedNUms == items.size()){
                        isAllselected = true;
                        ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    }else {
                        isAllselected = false;
                        ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    }
                }
            }
        });
        // Initial load shows the progress dialog; later reloads use the same endpoint.
        requestData("biz/waimai/product/cate/items", true);
    }

    /**
     * Whether every row is checked; read by the select-all toggle and reset whenever selection
     * mode starts.
     */
    boolean isAllselected = false;

    /**
     * Loads the category list with an empty JSON object as the body. show only decides whether the
     * progress dialog appears; dismiss runs on both outcomes.
     */
    public void requestData(String api, boolean show) {
        JSONObject object = new JSONObject();
        String body = object.toString();
        if (show) {
            ProgressDialogUtil.showProgressDialog(this);
        }
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                // Setting the adapter again makes the ListView rebuild its rows for the new data.
                lvMessage.setAdapter(adapter);
                Data data = bizResponse.data;
                // items is replaced with the server's list, so later comparisons against
                // items.size() reflect the latest load.
                items = data.items;
                adapter.setDatas(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the subcategory screen that flags a change triggers a
        // reload; a missing intent or repair=false leaves the list as it is.
        if (requestCode == REQUEST_SUB_CATE_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                boolean isRepair = data.getBooleanExtra("repair", false);
                if (isRepair) {
                    requestData("biz/waimai/product/cate/items", true);
                }
            }
        }
    }

    @OnClick({R.id.title_back, R.id.tv_editor, R.id.iv_add, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.tv_editor:
                // tv_editor acts as a toggle: from browse mode it enters selection mode, otherwise
                // it returns to browse mode.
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
                // This pass only checks whether anything is selected before asking for
                // confirmation; showTipDialog rebuilds the id list itself when the user confirms.
                SparseBooleanArray checkedArray = lvMessage.getCheckedItemPositions();
                List<Item> datas = adapter.getDatas();
                String cate_id = "";
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        // Each id is prepended along with a comma. Example: rows 0 and 2 checked
                        // with ids 5 and 9 give "5," and then "9,5,".
                        cate_id = datas.get(checkedArray.keyAt(i)).cate_id + "," + cate_id;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", cate_id);
                if (TextUtils.isEmpty(cate_id)) {
                    ToastUtil.show(this, getString(R.string.未选择需要删除的分类));
                } else {
                    showTipDialog(getString(R.string.删除的话会使得该类下的所有的子类));
                }
                break;
            default:
                break;

        }
    }

    /**
     * Enters selection mode. It clears every row's check and the select-all state so the selection
     * starts empty, shows the bottom bar, and tells the adapter to display checkboxes.
     */
    public void showEditotor() {
        isEditorShow = false;
        isAllselected = false;
        ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        for (int i = 0; i < items.size(); i++) {
            lvMessage.setItemChecked(i, false);
        }
        llBottom.setVisibility(View.VISIBLE);
        tvEditor.setText(R.string.取消);
        adapter.setCheckboxStatus(true);
        adapter.notifyDataSetChanged();

    }

    /**
     * Returns to browse mode without clearing checks; requestdelete calls clearChoices itself
     * before switching back.
     */
    public void showNoEditor() {
        isEditorShow = true;
        llBottom.setVisibility(View.GONE);
        tvEditor.setText(R.string.编辑);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens an empty dialog for a new category. Both fields must be filled before requestCreate is
     * sent; with cancel disabled, the dialog closes through its buttons.
     */
    public void showaddDialog(String dialogTitle) {
        addProudctDialog = new ManageDialog(this, dialogTitle);
        addProudctDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String titl = addProudctDialog.getEditText1().getText().toString();
                String order = addProudctDialog.getEditText2().getText().toString();
                if (TextUtils.isEmpty(titl)||TextUtils.isEmpty(order)){
                    ToastUtil.show(ProductCategoryManagerActivity.this,getString(R.string.请将信息补充完整));
                }else {
                    requestCreate("biz/waimai/product/cate/create",titl,order);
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
     * Confirmation before deleting. The positive button reads the checked rows again, builds the
     * comma-separated id list the same way onClick does and sends requestdelete. With nothing
     * checked it shows a toast and keeps the dialog open.
     */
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
                String cate_id = "";
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        cate_id = datas.get(checkedArray.keyAt(i)).cate_id + "," + cate_id;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", cate_id);
                if (TextUtils.isEmpty(cate_id)) {
                    ToastUtil.show(ProductCategoryManagerActivity.this, getString(R.string.未选择需要删除的分类));
                } else {
                    // drop the trailing comma
                    requestdelete("biz/v3/waimai/cate/delete", cate_id.substring(0, cate_id.length() - 1));
                    tipDialog.dismiss();
                }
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

    /**
     * Sends the ids as one comma-separated cate_id string. On success it clears all checks,
     * returns to browse mode and reloads. On failure only the progress dialog is closed, so
     * selection mode and the checks remain.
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
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ProductCategoryManagerActivity.this, getString(R.string.删除成功));
                lvMessage.clearChoices();
                showNoEditor();
                requestData("biz/waimai/product/cate/items", true);

            }

            @Override
            public void onFailure(int code, String errorMessage) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Creates a category from the dialog's title and order text, both sent as strings; the list
     * reloads after success, while a failure only closes the progress dialog.
     */
    public void requestCreate(String api, String titl, String order) {
        JSONObject object = new JSONObject();
        try {
            object.put("title", titl);
            object.put("orderby", order);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                requestData("biz/waimai/product/cate/items", true);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Edit variant: it prefills the dialog with the row's current values and sends requestPair
     * with the captured cate_id instead of creating a category.
     */
    public void showaddDialog(String dialogTitle, String title, String order_by, String cate_id) {
        addProudctDialog = new ManageDialog(this, dialogTitle);
        addProudctDialog.setTextContent(title, order_by);
        addProudctDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String titl = addProudctDialog.getEditText1().getText().toString();
                String order = addProudctDialog.getEditText2().getText().toString();
                if (TextUtils.isEmpty(titl)||TextUtils.isEmpty(order)){
                    ToastUtil.show(ProductCategoryManagerActivity.this,getString(R.string.请将信息补充完整));
                }else {
                    requestPair("biz/waimai/product/cate/update",titl,order,cate_id);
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
     * Updates the category identified by cate_id with the new title and order, then reloads the
     * list on success.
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
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                requestData("biz/waimai/product/cate/items", true);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
