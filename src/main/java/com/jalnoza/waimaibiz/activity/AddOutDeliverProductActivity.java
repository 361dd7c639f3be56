/*
 * Screen for adding a product or editing one, with the mode taken from the "types" extra ("add" or
 * "repair"); it ends by posting a multipart form to a create or update endpoint. initData fills
 * the form from a serialized Item when editing and creates three option pickers. The category and
 * unit pickers are filled lazily by requestCate on the first tap, and the response handling is
 * chosen by the api path. The photo comes from the camera or the gallery through showPhotoDialog
 * and onActivityResult and is held as a path in myPhotopath. The right title button reads the
 * inputs, checks the required ones and calls requestCreate, which sets RESULT_OK and finishes on
 * success.
 */
package com.jalnoza.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Childrens;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.jalnoza.waimaibiz.R;
import com.daltelio.waimaibiz.activity.BaseActivity;
import com.daltelio.waimaibiz.utils.ImageCaptureManager;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;
import com.daltelio.waimaibiz.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOutDeliverProductActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView                           titleName;
    @BindView(R.id.iv_add_photo)
    ImageView                          ivAddPhoto;
    @BindView(R.id.et_product_name)
    EditText                           etProductName;
    @BindView(R.id.tv_product_name)
    TextView                           tvProductName;
    @BindView(R.id.rl_product_select)
    RelativeLayout                     rlProductSelect;
    @BindView(R.id.tb_onsale_select)
    ToggleButton                       tbOnsaleSelect;
    @BindView(R.id.et_ku_cun)
    EditText                           etKuCun;
    @BindView(R.id.et_line_num)
    EditText                           etLineNum;
    @BindView(R.id.et_sale_price)
    EditText                           etSalePrice;
    @BindView(R.id.et_group_price)
    EditText                           etGroupPrice;
    @BindView(R.id.right_tv)
    TextView                           titleRight;
    @BindView(R.id.et_info)
    EditText                           etInfo;
    @BindView(R.id.ll_ku)
    LinearLayout                       llKu;
    @BindView(R.id.tv_sale_type)
    TextView                           tvSaleType;
    @BindView(R.id.ll_sale_type)
    LinearLayout                       llSaleType;
    @BindView(R.id.tv_system_name)
    TextView                           tvSystemName;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a camera result
     * (CAPTURE_IMAGE) from a gallery result (REQUEST_IMAGE).
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;// 拍照
    /**
     * Non-null after the first successful category load; onClick uses this to reuse pvOptions
     * instead of requesting again.
     */
    private Data                       data;
    /**
     * Top-level category titles for pvOptions; options2Items holds, at the same index, the list of
     * that category's child titles.
     */
    private ArrayList<String> options1Items    = new ArrayList<>();
    /**
     * Unit names from the get_unit response; the unit picker's selected index is read back from
     * this list.
     */
    private ArrayList<String> options1ItemTwo  = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private OptionsPickerView pvOptions;
    private OptionsPickerView pvOptionTwo;
    private OptionsPickerView pvSystemOption;
    /**
     * Raw categories kept so that a picker selection index can be mapped back to a cate_id.
     */
    private List<Item> cates           = new ArrayList<>();
    private List<Item> sysCates = new ArrayList<>();
    private List<Childrens> childrenses = new ArrayList<>();
    private List<Childrens> sysChildrenses = new ArrayList<>();
    /**
     * These strings are the values requestCreate sends. cate_id and unit come from the pickers or
     * from the edited Item; the others are read from the inputs in onClick just before sending,
     * and is_onsale is "1" or "0".
     */
    private String cate_id;
    private String unit;
    private String title;
    private String price;
    private String package_price;
    private String sale_sku;
    private String orderby;
    private String is_onsale;
    private String types;
    /**
     * requestCreate uploads only the first entry; the camera path clears the list before adding,
     * and the gallery selection is limited to one image.
     */
    List<String> myPhotopath = new ArrayList<>();
    private ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * Sent as product_id only in "repair" mode, so the update endpoint knows which product to
     * change.
     */
    public String               productId;
    private ArrayList<String>                 sysOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>>      sysOptions2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>>     sysOptions3Items     = new ArrayList<>();


    @Override protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_deliver_product);
        // Binding has to come before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData () {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        captureManager = new ImageCaptureManager(this); // 相机拍照处理类
        Intent intent = getIntent();
        types = intent.getStringExtra("types");
        // Any other value of types leaves the title unset and the form empty, but submitting still
        // goes to the update URL.
        if ("add".equals(types)) {
            titleName.setText(R.string.添加新商品);
        }else if("repair".equals(types)){
            titleName.setText(R.string.修改外送商品);
            // When editing, the form is prefilled from the passed Item; if the extra is missing,
            // the form stays empty.
            Item items = (Item) intent.getSerializableExtra("item");
            if(items!=null) {
                    Utils.setImg(this, ivAddPhoto, items.photo + "");
                    etProductName.setText(items.title);
                    cate_id = items.cate_id;
                    // Any is_onsale other than "0", including null, shows the toggle as on sale.
                    if ("0".equals(items.is_onsale)) {
                        tbOnsaleSelect.setChecked(false);
                    } else {
                        tbOnsaleSelect.setChecked(true);
                    }
                    etLineNum.setText(items.orderby);
                    etSalePrice.setText(items.price);
                    etGroupPrice.setText(items.package_price);
                    tvProductName.setText(items.cate_name);
                    // Keeping the existing cate_id and unit lets an edit pass the required-field
                    // check without reopening either picker.
                    unit = items.unit;
                    tvSaleType.setText(items.unit);
                    productId = items.product_id;
                    etKuCun.setText(items.sale_sku);
                    tvSystemName.setText(items.cat_name);
                }

        }
        titleRight.setText(R.string.完成);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setTextColor(ContextCompat.getColor(AddOutDeliverProductActivity.this, R.color.bg_orange));
        // Each picker is built once here; its items and selection listener are attached later,
        // when the data arrives.
        pvOptions = new OptionsPickerView(AddOutDeliverProductActivity.this);
        pvOptions.setCancelable(true);
        pvOptionTwo = new OptionsPickerView(AddOutDeliverProductActivity.this);
        pvOptionTwo.setCancelable(true);
        pvSystemOption = new OptionsPickerView(AddOutDeliverProductActivity.this);
        pvSystemOption.setCancelable(true);
    }

    /**
     * Posts an empty JSON object to api and handles the reply in a branch chosen by the same api
     * string. The progress dialog is dismissed on both success and failure.
     */
    public void requestCate (final String api) {
        JSONObject json = new JSONObject();
        final String body = json.toString();
        ProgressDialogUtil.showProgressDialog(AddOutDeliverProductActivity.this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override public void onSuccess (BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Only the two paths below get handling after the dialog is dismissed; for any
                // other path the success reply is only acknowledged.
                switch (api) {
                    case "biz/waimai/product/cate/items":
                        data = response.data;
                        cates = data.items;
                        // For each category, its title goes to options1Items and a list of its
                        // child titles goes to options2Items at the same index. For example, A
                        // with no children and B with children x and y give [A, B] and [[""], [x,
                        // y]].
                        for (int i = 0; i < cates.size(); i++) {
                            options1Items.add((cates.get(i).title));
                            childrenses = cates.get(i).childrens;
                            ArrayList<String> childTitles = new ArrayList<>();
                            for (int j = 0; j < childrenses.size(); j++) {
                                childTitles.add(childrenses.get(j).title);
                            }
                            // Only the first category gets the empty placeholder title, so the
                            // second column has an entry at index 0 even when that category has no
                            // children.
                            if (i == 0 && childTitles.size() == 0) {
                                childTitles.add("");
                            }
                            options2Items.add(childTitles);
                        }
                        if (options1Items.size() != 0) {
                            pvOptions.setPicker(options1Items, options2Items, true);
                            // 设置是否循环滚动
                            pvOptions.setCyclic(false, false, true);
                        }
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override public void onOptionsSelect (int options1, int options2, int options3) {
                                // A category without children selects itself, which also covers
                                // the placeholder entry. Otherwise the chosen child's id is used
                                // and the label joins parent and child, e.g. parent "Drinks" and
                                // child "Tea" show "Drinks-Tea".
                                if (cates.get(options1) == null || cates.get(options1).childrens == null || cates.get(options1).childrens.size() == 0) {
                                    cate_id = cates.get(options1).cate_id;
                                    tvProductName.setText(cates.get(options1).title);
                                } else {
                                    cate_id = cates.get(options1).childrens.get(options2).cate_id;
                                    tvProductName.setText(cates.get(options1).title + "-" + cates.get(options1).childrens.get(options2).title);
                                }
                            }
                        });

                        pvOptions.show();
                        break;
                    case "biz/v3/waimai/product/get_unit":
                        // The whole list is replaced by the reply, and the listener below reads it
                        // by the selected index.
                        options1ItemTwo = response.datas;
                        pvOptionTwo.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override public void onOptionsSelect (int options1, int option2, int options3) {
                                // The unit is stored for requestCreate and also shown, so that the
                                // display and the sent value match.
                                unit = options1ItemTwo.get(options1);
                                tvSaleType.setText(options1ItemTwo.get(options1));
                            }
                        });
                        pvOptionTwo.setPicker(options1ItemTwo);
                        pvOptionTwo.setCyclic(false, false, false);
                        pvOptionTwo.show();
                        break;
                }
            }

            @Override public void onFailure (int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override public void goLogin () {
                Utils.goLogin(AddOutDeliverProductActivity.this);
            }
        });


    }

    /**
     * Builds one JSON object from the product fields, sends it as the "data" form part, adds the
     * photo as a file part when one was chosen, and posts to create or update. A JSONException is
     * only printed, and the body is still sent with whatever keys were put before the failure.
     */
    public void requestCreate () {
        RequestParams params = new RequestParams();
        JSONObject json = new JSONObject();
        try {
            json.put("cate_id", cate_id);
            // Only an edit carries product_id; a new product has no id yet.
            if("repair".equals(types)){
                json.put("product_id", productId);
            }
            json.put("title", title);
            json.put("price", price);
            json.put("package_price", package_price);
            json.put("sale_sku", sale_sku);
            json.put("orderby", orderby);
            json.put("unit", unit);
            json.put("is_onsale", is_onsale);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = json.toString();
        params.addFormDataPart("data", body);
        // When no photo is chosen, for example an edit that keeps the old image, no photo part is
        // sent.
        if(myPhotopath.size()>0){
                String idPic = myPhotopath.get(0);
                // The file uploaded is the one at the path compressPicture returns, not the
                // original selection.
                String upload = Utils.compressPicture(this, idPic);
                params.addFormDataPart("photo", new File(upload));
        }
        Log.e("xxxstr", body);
        ProgressDialogUtil.showProgressDialog(AddOutDeliverProductActivity.this);
        String url;
        // Any types value other than "add" goes to the update endpoint.
        if("add".equals(types)){
            url = "biz/waimai/product/product/create";
        }else{
            url = "biz/waimai/product/product/update";
        }
        HttpRequestUtil.requestFileData(url, params, body, new HttpRequestCallback() {
            @Override public void onSuccess (BizResponse response) {
                // The caller that started this screen for a result receives RESULT_OK only when
                // the save succeeds.
                setResult(RESULT_OK);
                ProgressDialogUtil.dismiss();
                if("add".equals(types)){
                    ToastUtil.show(AddOutDeliverProductActivity.this, getString(R.string.添加商品成功));
                }else{
                    ToastUtil.show(AddOutDeliverProductActivity.this, getString(R.string.修改成功));
                }
                finish();
            }

            // On failure the dialog closes and the form stays as entered, so the user can try
            // again.
            @Override public void onFailure (int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override public void goLogin () {
                Utils.goLogin(AddOutDeliverProductActivity.this);
            }
        });


    }

    @OnClick(
            {
                    R.id.title_back, R.id.iv_add_photo,R.id.rl_product_select, R.id.right_tv, R.id.ll_sale_type,
                    R.id.rl_system_select
            })
    public void onClick (View view) {
        // Every view wired in the binder arrives here, and the branch is chosen by its id.
        switch (view.getId()) {
            case R.id.iv_add_photo:
                // With no photo chosen, the sheet offers capture and gallery; once a photo exists,
                // it offers preview and delete instead.
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    showPhotoDialog(1, "logo");
                } else {
                    showPhotoDialog(2, "logo");
                }
                break;
            case R.id.rl_system_select:
                if (sysCates == null || sysCates.size() <= 0) {
                    requestCate("biz/waimai/cate/system");
                } else {
                    pvSystemOption.show();
                }
                break;
            case R.id.rl_product_select:
                // Categories are requested only while data is null; later taps reopen the picker
                // built from the first reply.
                if (data == null) {
                    requestCate("biz/waimai/product/cate/items");
                } else {
                    pvOptions.show();
                }
                break;
            case R.id.ll_sale_type:
                // Units are requested only while the list is empty; after a successful load, the
                // existing picker is shown again.
                if (options1ItemTwo == null || options1ItemTwo.size() <= 0) {
                    requestCate("biz/v3/waimai/product/get_unit");
                } else {
                    pvOptionTwo.show();
                }
                break;

            case R.id.title_back:
                finish();
                break;
            case R.id.right_tv:
                 // The inputs are read only at this point, so edits made after a failed request
                 // are picked up on the next tap.
                 title = etProductName.getText().toString().trim();
                 price = etSalePrice.getText().toString().trim();
                package_price = etGroupPrice.getText().toString().trim();
                 sale_sku = etKuCun.getText().toString().trim();
                 orderby = etLineNum.getText().toString().trim();
                if (tbOnsaleSelect.isChecked()) {
                    is_onsale = "1";
                } else {
                    is_onsale = "0";
                }
                // cate_id, unit, title, price and package_price are required, while sale_sku and
                // orderby may be empty. If a required value is missing, a toast is shown and
                // nothing is sent.
                if(TextUtils.isEmpty(cate_id) || TextUtils.isEmpty(unit) || TextUtils.isEmpty(title) || TextUtils.isEmpty(price) || TextUtils.isEmpty(package_price)){
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }

                requestCreate();
                break;
        }

    }

    /********************************************* 相机处理 *************************************************************/

    /**
     * 照片对话框
     */
    public void showPhotoDialog (final int type, final String key) {
        // For type 1 the sheet offers capture and gallery; for any other type it offers preview
        // and delete. An item's action runs only when key is "logo", and position selects the
        // action.
        List<TieBean> stringItems = new ArrayList<>();
        if (type == 1) {
            stringItems.add(new TieBean(getString(R.string.拍照)));
            stringItems.add(new TieBean(getString(R.string.从相册选择)));

        } else {
            stringItems.add(new TieBean(getString(R.string.预览)));
            stringItems.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(AddOutDeliverProductActivity.this, stringItems, getString(R.string.取消), Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override public void onItemClick (CharSequence text, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0:
                            if ("logo".equals(key)) {
                                try {
                                    // The capture manager prepares the file whose path
                                    // getCurrentPhotoPath returns later; if that throws
                                    // IOException, the trace is printed and no camera is started.
                                    Intent intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 1:
                            if ("logo".equals(key)) {
                                // count(1) keeps the gallery result to a single path, matching the
                                // single image upload.
                                MultiImageSelector.create()
                                        .multi()   // 多选模式
                                        .count(1)
                                        .start(AddOutDeliverProductActivity.this, REQUEST_IMAGE); // 选择照片

                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if ("logo".equals(key)) {
                                Intent i = new Intent(AddOutDeliverProductActivity.this, LookLocalImageActivity.class);
                                Bundle b = new Bundle();
                                // The cast holds because myPhotopath is an ArrayList from both its
                                // initializer and the gallery result; page is position, which is 0
                                // in this branch, so the preview opens on the first photo.
                                b.putStringArrayList("pics", (ArrayList<String>) myPhotopath);
                                i.putExtras(b);
                                i.putExtra("page", position);
                                startActivity(i);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;
                        case 1:
                            if ("logo".equals(key)) {
                                // Deleting restores the placeholder image and clears the path, so
                                // requestCreate sends no photo and the next tap offers capture
                                // again.
                                Utils.setLocalImg(AddOutDeliverProductActivity.this, ivAddPhoto, R.mipmap.ic_shop_add);
                                myPhotopath.clear();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override public void onBottomBtnClick () {

            }
        }).show();
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result replaces any earlier path with the file the capture manager prepared and
        // shows it in the image view.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            String fileName = captureManager.getCurrentPhotoPath();
            myPhotopath.add(fileName);
            Glide.with(this).load(new File(fileName)).into(ivAddPhoto);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // A gallery result replaces the whole list, and the image view is updated only when
            // exactly one path came back.
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivAddPhoto);
            }
        }
    }

}
