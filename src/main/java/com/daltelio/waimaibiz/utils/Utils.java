/*
 * Stateless static helpers; each call stands alone. Those with no context parameter read
 * MyApplication.context. compressPicture decodes twice, first the bounds only and then a bitmap
 * sampled by a power of two, which it re-encodes as JPEG.
 */
package com.daltelio.waimaibiz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltelio.waimaibiz.activity.LoginActivity;
import com.jalnoza.waimaibiz.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Small helpers the screens share.
 */
public class Utils {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String mobile) {
        // The whole string must match, so 13812345678 passes, 12812345678 fails on its second
        // digit, and a 12-digit number fails on length.
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /** Opens the login screen over the given one. */
    public static void goLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The calling activity is not finished here.
        activity.startActivity(intent);
    }

    /** The app's version name, sent as CLIENT_VER. */
    public static String getVersion() {
        try {
            Context context = MyApplication.context;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package manager does not know the app's own
            // package.
            return "";
        }
    }

    /** Formats a time the server sends in seconds. */
    public static String convertDate(String seconds, String pattern) {
        // Seconds are multiplied by 1000 because Date takes milliseconds; for example,
        // "1500000000" becomes 1500000000000 ms. The default time zone applies, and a non-numeric
        // string throws NumberFormatException.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
    }

    public static void setImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Asks with the message, then opens the dialer on the number. */
    public static void dialPhone(final Context context, String message, final String phone) {
        new android.app.AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills in the dialer, and the user still places the
                        // call.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + phone)));
                    }
                })
                .show();
    }

    public static void setLocalImg(Context context, ImageView imageView, int res) {
        Glide.with(context).load(res).into(imageView);
    }

    /**
     * Writes the picture at src, under its own name, to the cache's upload folder as a JPEG no
     * larger than 1280 pixels a side, and returns that copy's path: the picture itself stays as
     * it was.
     */
    public static String compressPicture(Context context, String src) {
        // The copy keeps the source's file name, so two sources with the same name write to the
        // same cached file.
        String dst = context.getCacheDir() + "/upload/" + new File(src).getName();
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This first pass fills only outWidth and outHeight, without allocating pixels.
            o.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(src);
            BitmapFactory.decodeStream(in, null, o);
            in.close();
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1280) {
                // The sample size doubles until the long side fits: 4000x3000 goes 4000, 2000,
                // then 1000 at inSampleSize 4, decoding about 1000x750.
                o.inSampleSize *= 2;
            }
            in = new FileInputStream(src);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, o);
            in.close();
            // decodeStream returns null for data it cannot decode, and then nothing is written.
            if (bitmap == null) {
                return dst;
            }
            // This creates the upload folder on first use.
            new File(dst).getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(dst);
            // Quality 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dst;
    }
}
