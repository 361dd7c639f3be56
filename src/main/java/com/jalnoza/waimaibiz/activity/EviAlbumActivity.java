/*
 * Shows a shop's photo album for the type passed in the "type" extra, and lets the user add a
 * photo by camera or gallery, preview photos, and delete a checked set. initData loads the list
 * through request, and taps on grid items open a bottom sheet through showPhotoDialog, whose
 * choices start the camera, the image selector or the preview screen. Picker results come back to
 * onActivityResult, which fills myPhotopath and calls addPhoto to upload one picture. The
 * title-bar buttons switch the grid into a checkbox edit mode with select-all, and tv_bottom
 * collects the checked ids for deletePhot. A successful upload or delete calls request again, so
 * photos, photoStr and the adapter are reloaded from the server's list.
 */
package com.jalnoza.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.jalnoza.waimaibiz.R;
import com.jalnoza.waimaibiz.adapter.AlbumAdapter;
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

/**
 * 环境相册 / 商品相册
 */


public class EviAlbumActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_second_right)
    TextView tvSecondRight;
    @BindView(R.id.title_name)
    TextView titleName;
    private AlbumAdapter albumAdapter;

    /**
     * Replaced as a whole by each successful load; its size also marks the grid position just past
     * the last photo, which the click handlers treat as the add-photo cell.
     */
    private List<Item> photos = new ArrayList<>();
    /**
     * Request codes that let onActivityResult tell which picker returned.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    private ImageCaptureManager captureManager;
    /**
     * Local paths picked for upload; addPhoto only ever sends the first entry.
     */
    List<String> myPhotopath = new ArrayList<>();
    /**
     * Tracks the select-all toggle on tv_second_right, and is reset after a successful delete.
     */
    boolean isAllselected = false;
    public String photoType;
    /**
     * While true, the grid's item listener ignores taps on existing photos, so no preview sheet
     * opens during edit mode.
     */
    private boolean isEditor = false;
    /**
     * Photo paths in the same order as photos, handed to the preview screen so that a grid
     * position maps to the same page.
     */
    private List<String> photoStr = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evi_album);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        captureManager = new ImageCaptureManager(this);

        // "1" titles the screen as the environment album and "2" as the product album; any other
        // value leaves the title unchanged but is still sent as the album type.
        photoType = getIntent().getStringExtra("type");

        if ("1".equals(photoType)) {
            titleName.setText(R.string.环境相册);
        } else if ("2".equals(photoType)) {
            titleName.setText(R.string.商品相册);
        }

        albumAdapter = new AlbumAdapter(this);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.编辑);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position photos.size() is one past the last photo, so with three photos the
                // fourth cell opens the take-or-pick sheet.
                if (position == photos.size()) {
                    showPhotoDialog(1, "logo", 0);
                } else {
                    if (!isEditor) {
                        showPhotoDialog(2, "logo", position);
                    }
                }
            }
        });
        request("biz/shop/album/items", photoType);
    }

    /**
     * Posts {"type": type} to api under a progress dialog. On success the returned items replace
     * photos, the adapter is set again and photoStr is rebuilt. A failure only dismisses the
     * dialog and leaves the previous list on screen.
     */
    public void request(String api, String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                Data data = bizResponse.data;
                photos = data.items;
                albumAdapter.setPhotoData(photos);
                // The adapter is set again on every load, so the grid is rebuilt from the new
                // list.
                gridView.setAdapter(albumAdapter);
                photoStr.clear();
                for (int i = 0; i < photos.size(); i++) {
                    photoStr.add(photos.get(i).photo);

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Sends a multipart request with the JSON {"type": type} as the "data" part and a compressed
     * copy of the first picked image as the "photo" part, then reloads the album on success.
     */
    public void addPhoto(String api, String type) {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        params.addFormDataPart("data", body);
        // An empty pick list stops here with a toast before the progress dialog is shown, so no
        // dialog is left open.
        if (myPhotopath.size() == 0) {
            ToastUtil.show(this, getString(R.string.请重新选择照片));
            return;
        }
        String idPic = myPhotopath.get(0);
        // The path returned by compressPicture, not the original file, is what gets uploaded.
        String upload = Utils.compressPicture(this, idPic);
        params.addFormDataPart("photo", new File(upload));
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(api, params, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(EviAlbumActivity.this, getString(R.string.上传图片成功));
                request("biz/shop/album/items", photoType);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }


    @OnClick({R.id.title_back, R.id.title_right, R.id.tv_second_right, R.id.tv_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom:
                // The checked-positions array can hold false entries for positions that were
                // checked and then unchecked, so each value is tested below and not just each key.
                SparseBooleanArray checkedArray = gridView.getCheckedItemPositions();
                String photoIds = "";
                for (int i = 0; i < checkedArray.size(); i++) {
                    boolean val = checkedArray.valueAt(i);
                    int position = checkedArray.keyAt(i);
                    // Each checked id is prepended with a trailing comma, so positions 0 (id 5)
                    // and 2 (id 9) build "5," and then "9,5,". The add-cell position is skipped.
                    if (val && position != photos.size()) {
                        photoIds = photos.get(position).photo_id + "," + photoIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", photoIds);
                if (TextUtils.isEmpty(photoIds)) {
                    ToastUtil.show(this, getString(R.string.没有选中需要删除的照片));
                    return;
                }
                // Dropping the last character removes the trailing comma, turning "9,5," into
                // "9,5".
                deletePhot("biz/shop/album/delete", photoIds.substring(0, photoIds.length() - 1));
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Entering edit mode first unchecks every photo position, so earlier selections do
                // not carry into a delete.
                isEditor = true;
                for (int i = 0; i < photos.size(); i++) {
                    gridView.setItemChecked(i, false);
                }
                albumAdapter.setCheckboxStatus(true);
                albumAdapter.notifyDataSetChanged();
                tvSecondRight.setVisibility(View.VISIBLE);
                tvSecondRight.setText(R.string.全选);
                titleRight.setVisibility(View.GONE);

                break;
            case R.id.tv_second_right:
                // Each tap flips the flag and checks or unchecks every photo position; the add
                // cell at photos.size() is left alone.
                isAllselected = !isAllselected;
                if (isAllselected) {
                    tvSecondRight.setText(R.string.取消全选);
                    for (int i = 0; i < photos.size(); i++) {

                        gridView.setItemChecked(i, true);

                    }
                } else {
                    tvSecondRight.setText(R.string.全选);
                    for (int i = 0; i < photos.size(); i++) {

                        gridView.setItemChecked(i, false);

                    }
                }
                break;

        }
    }


    /**
     * Sends the comma-joined ids as photo_id along with the current album type. A failure only
     * closes the dialog, so the screen stays in edit mode with its checks.
     */
    public void deletePhot(String api, String photoIds) {
        JSONObject object = new JSONObject();
        try {
            object.put("photo_id", photoIds);
            object.put("type", photoType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                // A successful delete restores the non-edit title bar and leaves edit mode, and
                // resets the select-all state before the album is reloaded.
                titleRight.setVisibility(View.VISIBLE);
                tvSecondRight.setVisibility(View.GONE);
                isEditor = false;
                isAllselected = false;
                albumAdapter.setCheckboxStatus(false);
                albumAdapter.notifyDataSetChanged();
                request("biz/shop/album/items", photoType);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * type 1 offers "take photo" and "choose from album", and any other type offers only
     * "preview"; the sheet's index p follows the order the items were added. key must be "logo"
     * for any choice to act, and position is the page the preview opens on.
     */
    public void showPhotoDialog(final int type, final String key, final int position) {
        List<TieBean> stringItems = new ArrayList<>();
        if (type == 1) {
            stringItems.add(new TieBean(getString(R.string.拍照)));
            stringItems.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            stringItems.add(new TieBean(getString(R.string.预览)));

        }

        DialogUIUtils.showSheet(this, stringItems, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int p) {
                if (type == 1) {
                    switch (p) {
                        case 0:
                            if ("logo".equals(key)) {
                                try {
                                    // An IOException while building the capture intent is only
                                    // printed, so no camera opens.
                                    Intent intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            break;
                        case 1:
                            if ("logo".equals(key)) {
                                // The selector is limited to one image, matching addPhoto's use of
                                // only the first path.
                                MultiImageSelector.create()
                                        .multi()
                                        .count(1)
                                        .start(EviAlbumActivity.this, REQUEST_IMAGE);
                            }

                            break;
                    }
                } else {
                    switch (p) {
                        case 0:
                            if ("logo".equals(key)) {
                                Intent i = new Intent(EviAlbumActivity.this, LookImageActivity.class);
                                Bundle b = new Bundle();
                                // The cast holds because photoStr is created as an ArrayList and
                                // request only clears and refills it, never reassigns it.
                                b.putStringArrayList("pics", (ArrayList) photoStr);
                                i.putExtras(b);
                                i.putExtra("page", position);
                                startActivity(i);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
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
        // The capture manager supplies the path of the picture it dispatched; the list is cleared
        // first so that this path is the entry addPhoto reads.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            String fileName = captureManager.getCurrentPhotoPath();
            myPhotopath.add(fileName);
            addPhoto("biz/shop/album/upload", photoType);
        } else
            // 处理选择相册选择结果
            if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
                // The selector's result list replaces myPhotopath, and an upload happens only when
                // exactly one path came back.
                myPhotopath = data.getStringArrayListExtra("select_result");
                if (myPhotopath.size() == 1) {
                    addPhoto("biz/shop/album/upload", photoType);
                }
            }
    }
}
