/*
 * Adds nothing to Dialog beyond a constructor passing the context through.
 */
package com.daltelio.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that MyApplication builds once and shares.
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
    }
}
