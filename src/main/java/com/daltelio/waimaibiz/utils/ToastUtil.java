/*
 * Shows short toasts from text or a string resource, plus a centred toast whose view is an icon
 * above the text.
 */
package com.daltelio.waimaibiz.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnoza.waimaibiz.MyApplication;

/**
 * Short messages at the bottom of the screen.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** A message with an icon in the middle of the screen. */
    public static void showToastWithImg(String text, int imgRes) {
        // The application context is used so the method can be called without an activity;
        // MyApplication.context must be set by then.
        Context context = MyApplication.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageResource(imgRes);
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(image);
        layout.addView(textView);
        // makeText only supplies the toast. setView replaces its default view with the icon
        // layout, so the text appears only through textView.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }
}
