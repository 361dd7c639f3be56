/*
 * Each ShowImageCodePoouWindow call inflates a new full-screen popup centred over the anchor's
 * window. The picture comes from Api.IMAGE_CODE, and a tap on it fetches a fresh one. Confirm with
 * empty input only shows a toast and leaves the popup open; otherwise it dismisses the popup and
 * passes the trimmed code to the listener. Cancel only dismisses the popup.
 */
package com.daltelio.waimaibiz.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.model.Api;

/**
 * The image-code popup the SMS call asks for: shows the server's picture, takes the typed code and
 * hands it to the listener, which asks for the SMS again.
 */
public class ImageCodeUtils {

    public interface SandSmsCodeListener {
        void SendSmsCode(String ImageCode);
    }

    private final Activity activity;
    private final SandSmsCodeListener listener;

    public ImageCodeUtils(Activity activity, SandSmsCodeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void ShowImageCodePoouWindow(View anchor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_image_code, null);
        // The last argument makes the popup focusable, so the code field can take keyboard input.
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        final ImageView ivCode = (ImageView) view.findViewById(R.id.iv_image_code);
        final EditText etCode = (EditText) view.findViewById(R.id.et_image_code);
        loadImage(ivCode);
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage(ivCode);
            }
        });
        view.findViewById(R.id.bt_image_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        view.findViewById(R.id.bt_image_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed, so input of only spaces counts as empty.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(activity, R.string.请输入图形验证码);
                } else {
                    popup.dismiss();
                    listener.SendSmsCode(code);
                }
            }
        });
        // The anchor supplies only the window token; the popup is centred with zero offsets.
        popup.showAtLocation(anchor, android.view.Gravity.CENTER, 0, 0);
    }

    private void loadImage(ImageView imageView) {
        // The URL never changes, so both caches are skipped; a cached copy would show a stale
        // picture.
        Glide.with(activity).load(Api.IMAGE_CODE).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }
}
