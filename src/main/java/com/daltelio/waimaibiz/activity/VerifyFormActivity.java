package com.daltelio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * The business licence screen's layout and flow for another paper of the shop (identity card,
 * catering licence). The "verify" extra gives its state: "-1" (nothing submitted) takes the
 * number, the name and one photo and submits them; "0" (pending) and "1" (approved) show what was
 * submitted, locked.
 */
public abstract class VerifyFormActivity extends BaseActivity implements View.OnClickListener {
    static final int REQUEST_IMAGE = 273;
    static final int CAPTURE_IMAGE = 291;
    EditText etNumber;
    EditText etName;
    ImageView ivPhoto;
    Button btKeep;
    List<String> photoPath = new ArrayList<>();
    private ImageCaptureManager captureManager;

    /** The title and the labels of the number, the name and the photo. */
    abstract int[] texts();

    /** The submission's API. */
    abstract String api();

    /** The part names of the number, the name and the photo. */
    abstract String[] keys();

    /** The state, number, name and photo of this paper in verify. */
    abstract String[] values(Verify verify);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        int[] texts = texts();
        ((TextView) findViewById(R.id.title_name)).setText(texts[0]);
        ((TextView) findViewById(R.id.tv_num_label)).setText(texts[1]);
        ((TextView) findViewById(R.id.tv_name_label)).setText(texts[2]);
        ((TextView) findViewById(R.id.tv_photo_label)).setText(texts[3]);
        etNumber = (EditText) findViewById(R.id.et_business_num);
        etName = (EditText) findViewById(R.id.et_id_company);
        ivPhoto = (ImageView) findViewById(R.id.iv_my_photo);
        btKeep = (Button) findViewById(R.id.bt_keep);
        View addPhoto = findViewById(R.id.fL_add_my_photo);
        findViewById(R.id.title_back).setOnClickListener(this);
        addPhoto.setOnClickListener(this);
        btKeep.setOnClickListener(this);
        captureManager = new ImageCaptureManager(this);
        Verify verify = (Verify) getIntent().getSerializableExtra("verify");
        String[] v = verify == null ? new String[4] : values(verify);
        if ("0".equals(v[0]) || "1".equals(v[0])) {
            etNumber.setText(v[1]);
            etName.setText(v[2]);
            Utils.setImg(this, ivPhoto, v[3]);
            btKeep.setText("1".equals(v[0]) ? R.string.认证通过 : R.string.认证中);
            btKeep.setBackgroundResource(R.drawable.bg_gray);
            etNumber.setEnabled(false);
            etName.setEnabled(false);
            addPhoto.setEnabled(false);
            btKeep.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fL_add_my_photo:
                showPhotoDialog();
                break;
            case R.id.bt_keep:
                String number = etNumber.getText().toString().trim();
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(number) || TextUtils.isEmpty(name) || photoPath.size() == 0) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                    submit(number, name);
                }
                break;
        }
    }

    private void showPhotoDialog() {
        List<TieBean> items = new ArrayList<>();
        items.add(new TieBean(getString(R.string.拍照)));
        items.add(new TieBean(getString(R.string.从相册选择)));
        DialogUIUtils.showSheet(this, items, getString(R.string.取消), Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (position == 0) {
                    try {
                        startActivityForResult(captureManager.dispatchTakePictureIntent(), CAPTURE_IMAGE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    MultiImageSelector.create().multi().count(1).start(VerifyFormActivity.this, REQUEST_IMAGE);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CAPTURE_IMAGE) {
            photoPath.clear();
            photoPath.add(captureManager.getCurrentPhotoPath());
        } else if (requestCode == REQUEST_IMAGE) {
            photoPath = data.getStringArrayListExtra("select_result");
        }
        if (photoPath.size() == 1) {
            Glide.with(this).load(new File(photoPath.get(0))).into(ivPhoto);
        }
    }

    private void submit(String number, String name) {
        String[] keys = keys();
        JSONObject object = new JSONObject();
        try {
            object.put(keys[0], number);
            object.put(keys[1], name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String photo = photoPath.get(0);
        Utils.compressPicture(photo, photo);
        RequestParams params = new RequestParams();
        params.addFormDataPart(keys[2], new File(photo));
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(api(), params, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse result) {
                ProgressDialogUtil.dismiss();
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtil.show(VerifyFormActivity.this, getString(R.string.提交成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
