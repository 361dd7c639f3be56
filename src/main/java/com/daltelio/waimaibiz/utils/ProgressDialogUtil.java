/*
 * Keeps a single static dialog. Each show first dismisses any earlier one, so at most one is on
 * screen, and dismiss does nothing when none is showing.
 */
package com.daltelio.waimaibiz.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.daltelio.waimaibiz.R;

/**
 * The one waiting dialog shown while a call is out.
 */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.请稍等));
        // The dialog cannot be cancelled, so only dismiss closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
