/*
 * A screen that creates a new product specification or edits an existing one, then submits it to
 * the server. The "type" extra chooses the mode: "add" reads a product id, and any other value
 * reads a serialized Item whose values fill the form. Tapping the photo opens a bottom sheet that
 * takes a picture, picks one from the gallery, or deletes the current one. onActivityResult stores
 * the chosen path in myPhotopath. The right-hand "done" button checks that every field is filled
 * in, then request posts the JSON data and an optional compressed photo, broadcasts a refresh
 * event and closes the screen on success.
 */
package com.daltelio.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.model.RefreshEvent;
import com.daltelio.waimaibiz.utils.ImageCaptureManager;
import com.daltelio.waimaibiz.utils.ProgressDialogUtil;
import com.daltelio.waimaibiz.utils.ToastUtil;
import com.daltelio.waimaibiz.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @PackgName: com.daltelio.waimaibiz.activity
 * @FileName: com.daltelio.waimaibiz.activity.AddSpecificationActivity
 */
public class AddSpecificationActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.right_tv)
    TextView titleRight;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    //上传图片列表
    List<String> myPhotopath = new ArrayList<>();
    /**
     * Created in initData. It remembers the path of the last picture it launched, and
     * onActivityResult reads that path back.
     */
    private ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * These distinct request codes let onActivityResult tell a camera result from a
     * gallery-selector result.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    /**
     * "add" selects create mode. Any other value, including a missing extra, selects edit mode.
     */
    private String speType;
    /**
     * Set only in edit mode; request reads its spec_id from here.
     */
    private Item items;
    /**
     * Set only in create mode; request sends it as product_id.
     */
    private String productId;
    @BindView(R.id.ed_product_name)
    EditText etProductName;
    @BindView(R.id.et_ku_num)
    EditText etKuNum;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_group_price)
    EditText etGroupPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_specification);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        captureManager = new ImageCaptureManager(this);
        titleName.setText(R.string.添加新规格);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.完成);
        // 根据资源ID获取颜色值，相当于Build.VERSION_CODES.M以上的getColor方法
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));

        Intent intent = getIntent();
        speType = intent.getStringExtra("type");
        // Comparing against the literal first avoids calling equals on a null extra. Edit mode
        // then requires the "item" extra to be present.
        if ("add".equals(speType)) {
            productId = intent.getStringExtra("product_id");
        } else {
            items = (Item) intent.getSerializableExtra("item");
            // Edit mode shows the stored photo but leaves myPhotopath empty, so request uploads no
            // photo unless the user takes or picks a new one.
            Utils.setImg(this, ivAddPhoto, items.spec_photo + "");
            etProductName.setText(items.spec_name);
            etKuNum.setText(items.sale_sku);
            etPrice.setText(items.price);
            etGroupPrice.setText(items.package_price);
        }

    }

    @OnClick({R.id.iv_add_photo, R.id.title_back, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_photo:
                // An empty list offers capture or gallery (sheet type 1). Once a photo is held,
                // the sheet offers preview or delete (type 2).
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    showPhotoDialog(1, "logo");
                } else {
                    showPhotoDialog(2, "logo");
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.right_tv:
                //点击完成事件  请求接口 提交规格信息
                String spe_name = etProductName.getText().toString().trim();
                String ku_num = etKuNum.getText().toString().trim();
                String price = etPrice.getText().toString().trim();
                String group_price = etGroupPrice.getText().toString().trim();
                // All four fields are required after trimming, so input made only of spaces counts
                // as empty. Note the argument order: the group price is sent as package_price and
                // the stock count as sale_sku.
                if (!TextUtils.isEmpty(spe_name) && !TextUtils.isEmpty(ku_num) && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(group_price)) {
                    request(spe_name, group_price, ku_num, price);
                } else {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                }
                break;
        }
    }

    /**
     * type picks which two options the sheet lists, and the click position indexes those options.
     * Only the photoTag "logo" triggers any action.
     */
    public void showPhotoDialog(final int type, final String photoTag) {
        List<TieBean> stringItems = new ArrayList<>();
        if (type == 1) {
            stringItems.add(new TieBean(getString(R.string.拍照)));
            stringItems.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            stringItems.add(new TieBean(getString(R.string.预览)));
            stringItems.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(this, stringItems, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0:
                            //拍照
                            if ("logo".equals(photoTag)) {
                                try {
                                    // The manager records the new file path before the camera
                                    // starts. If it throws IOException, only the stack trace is
                                    // printed and no camera is launched.
                                    Intent intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 1:
                            if ("logo".equals(photoTag)) {
                                //一般icon设置一张
                                MultiImageSelector.create()
                                        .multi()
                                        .count(1)
                                        .start(AddSpecificationActivity.this, REQUEST_IMAGE);
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if ("logo".equals(photoTag)) {
                                //预览
                            }
                            break;
                        case 1:
                            if ("logo".equals(photoTag)) {
                                // Resets the placeholder and empties the list, so the next tap
                                // offers capture again and request sends no photo.
                                Utils.setLocalImg(AddSpecificationActivity.this, ivAddPhoto, R.mipmap.ic_shop_add);
                                myPhotopath.clear();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onBottomBtnClick() {
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, which leaves any previously held photo in
        // place. A new photo replaces the old one, so the list holds at most the latest capture.
        if (requestCode == CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
            myPhotopath.clear();
            String fileName = captureManager.getCurrentPhotoPath();
            myPhotopath.add(fileName);
            Glide.with(this).load(new File(fileName)).into(ivAddPhoto);
        } else if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // The selector returns its paths under "select_result", and this list replaces the
            // field. The preview is shown only when exactly one path came back.
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivAddPhoto);
            }
        }
    }

    /**
     * Builds a JSON object, sends it with an optional photo to the create or update endpoint
     * depending on speType, and wraps the call in a progress dialog that both callbacks dismiss.
     */
    public void request(String spec_name, String package_price, String sale_sku, String price) {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            // Create sends the parent product_id. Edit sends the spec_id of the item being
            // changed.
            if ("add".equals(speType)) {
                object.put("product_id", productId);
            } else {
                object.put("spec_id", items.spec_id);
            }
            object.put("package_price", package_price);
            object.put("spec_name", spec_name);
            object.put("sale_sku", sale_sku);
            object.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String json = object.toString();
        // The JSON goes out as the "data" form field and is also passed to requestFileData as a
        // separate argument.
        params.addFormDataPart("data", json);
        //处理图片
        if (myPhotopath.size() != 0) {
            String idPic = myPhotopath.get(0);
            String upload = Utils.compressPicture(this, idPic);
            Log.e("myPhotopath", "request: " + myPhotopath);
            params.addFormDataPart("spec_photo", new File(upload));
        }
        //发起请求
        String url;
        if ("add".equals(speType)) {
            url = "biz/waimai/product/spec/create";
        } else {
            url = "biz/waimai/product/spec/update";
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(url, params, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Subscribers listening for RefreshEvent "spe_ok" are told to reload before the
                // toast is shown and the screen closes.
                EventBus.getDefault().post(new RefreshEvent("spe_ok"));
                if (speType.equals("add")) {
                    ToastUtil.show(AddSpecificationActivity.this, getString(R.string.添加成功));
                } else {
                    ToastUtil.show(AddSpecificationActivity.this, getString(R.string.修改成功));
                }
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure only the dialog is dismissed, so the screen stays open with the
                // user's input intact.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
