/*
 * Lets a merchant submit a business licence number, company name and licence photo for
 * verification, or view a submission already made. The Verify object passed in the intent decides
 * whether the form is editable or shown read-only. Tapping the photo frame opens a sheet that
 * offers either camera or gallery, or, once a photo is held, preview and delete. onActivityResult
 * stores the chosen path in myPhotopath and shows the image. Keep checks the fields and the photo,
 * then uploads the compressed photo with the text fields and, on success, posts a refresh event
 * and closes.
 */
package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Verify;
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

public class BusinessLicenseActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_business_num)
    EditText etBusinessNum;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.et_id_company)
    EditText etIdCompany;
    /**
     * Local path of the chosen image, read at index 0. An empty list means no photo is chosen, and
     * both the sheet choice and the keep check rely on that.
     */
    List<String> myPhotopath = new ArrayList<>();
    /**
     * Request codes that let onActivityResult tell the gallery result from the camera result.
     */
    static int REQUEST_IMAGE = 273;
    static int CAPTURE_IMAGE = 291;
    /**
     * Builds the camera intent and remembers the file path the photo is written to, which
     * onActivityResult reads back.
     */
    private ImageCaptureManager captureManager;
    /**
     * Verification state and saved values passed in under "verify"; when it is null the form is
     * left as the layout defines it.
     */
    public Verify verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.营业执照);
        captureManager = new ImageCaptureManager(this);
        verify = (Verify) getIntent().getSerializableExtra("verify");
        if (verify != null) {
            // "-1" enables every input and the keep button. "0" and "1" fill in the saved number,
            // company and photo and disable all of them, differing only in the button text.
            if ("-1".equals(verify.verify)) {
                //保存 去认证
                etBusinessNum.setEnabled(true);
                etIdCompany.setEnabled(true);
                fLAddMyPhoto.setEnabled(true);
                btKeep.setEnabled(true);
                btKeep.setText(R.string.保存);
                btKeep.setBackgroundResource(R.drawable.bg_common_blu);
            } else if (verify.verify.equals("0")) {
                //认证中
                etBusinessNum.setText(verify.yz_number);
                etIdCompany.setText(verify.company_name);
                // String concatenation turns a null photo value into the text "null" before it
                // reaches setImg.
                Utils.setImg(this, ivMyPhoto, verify.yz_photo + "");
                btKeep.setText(R.string.认证中);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            } else if ("1".equals(verify.verify)) {
                //认证通过
                etBusinessNum.setText(verify.yz_number);
                etIdCompany.setText(verify.company_name);
                Utils.setImg(this, ivMyPhoto, verify.yz_photo + "");
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }
        }
    }


    @OnClick({R.id.title_back, R.id.fL_add_my_photo, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fL_add_my_photo:
                //设置logo
                if (myPhotopath == null || myPhotopath.size() == 0)
                    showPhotoDialog(1, "logo");
                else
                    showPhotoDialog(2, "logo");
                break;
            case R.id.bt_keep:
                String businessNum = etBusinessNum.getText().toString().trim();
                String company = etIdCompany.getText().toString().trim();
                // All three are required: the trimmed number, the trimmed company name and a
                // chosen photo. If any one is missing, a toast is shown and nothing is sent.
                if (TextUtils.isEmpty(businessNum) || TextUtils.isEmpty(company) || myPhotopath.size() == 0)
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                else
                    requestData("biz/shop/shop/yyzy", businessNum, company);
                break;
            case R.id.title_back:
                this.finish();
                break;
        }
    }

    /**
     * @param type 1 未上传素材   2已经上传素材
     */
    public void showPhotoDialog(final int type, final String tag) {
        // Items are added in order, so sheet position 0 or 1 maps to the first or second entry;
        // for example, position 1 with type 1 means gallery.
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
                            if ("logo".equals(tag)) {
                                try {
                                    // If dispatchTakePictureIntent throws IOException, the error
                                    // is only printed and no camera opens.
                                    Intent takePictureIntent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(takePictureIntent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 1:
                            //从相册选取
                            if ("logo".equals(tag)) {
                                // count(1) limits the gallery pick to one image, matching the
                                // single photo read at index 0.
                                MultiImageSelector.create()
                                        .multi()
                                        .count(1)//最大数
                                        .start(BusinessLicenseActivity.this, REQUEST_IMAGE);
                            }
                            break;
                    }

                } else {
                    switch (position) {
                        case 0:
                            //预览
                            if ("logo".equals(tag)) {

                            }

                            break;
                        case 1:
                            //删除
                            if ("logo".equals(tag)) {
                                // Deleting restores the add placeholder and empties the list, so
                                // the next tap on the frame offers camera and gallery again.
                                Utils.setLocalImg(BusinessLicenseActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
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


        // Results with any other request code, or a cancelled result, leave the current photo as
        // it is.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            //拍照返回
            myPhotopath.clear();
            // Reads the path that captureManager recorded when it built the camera intent.
            String fileName = captureManager.getCurrentPhotoPath();
            myPhotopath.add(fileName);
            Glide.with(this).load(new File(fileName)).into(ivMyPhoto);


        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            //相册返回
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size() == 1)
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);

        }
    }

    /**
     * Builds a JSON body with yz_number and company_name. When a photo is held, it also adds a
     * multipart field yz_photo holding a compressed copy of the first path. The progress dialog
     * stays up until either callback closes it.
     */
    public void requestData(String api, final String info, String company) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yz_number", info);
            jsonObject.put("company_name", company);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = jsonObject.toString();
        if (myPhotopath != null && myPhotopath.size() > 0) {
            String originPic = myPhotopath.get(0);
            // The file uploaded is the one at the path compressPicture returns, not the picked
            // original.
            String upload = Utils.compressPicture(this, originPic);
            File file = new File(upload);
            params.addFormDataPart("yz_photo", file);

        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(api, params, body, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse result) {
                ProgressDialogUtil.dismiss();
                // Posts RefreshEvent "shop_set" so EventBus subscribers can reload shop data
                // before this screen closes.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtil.show(BusinessLicenseActivity.this, getString(R.string.提交成功));
                BusinessLicenseActivity.this.finish();

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure only the dialog is closed, and the form stays filled so the user can
                // try again.
                ProgressDialogUtil.dismiss();

            }
        });
    }
}
