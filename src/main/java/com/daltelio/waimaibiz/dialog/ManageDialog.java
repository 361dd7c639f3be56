/*
 * Builds a titleless dialog with two text fields and exposes them so the caller can read what was
 * typed. The caller can also prefill the fields and attach the OK and cancel actions.
 */
package com.daltelio.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.daltelio.waimaibiz.R;

/**
 * Asks for a category's name and order, under the given title, with cancel and OK buttons.
 */
public class ManageDialog extends Dialog {

    private final EditText editText1;
    private final EditText editText2;

    public ManageDialog(Context context, String title) {
        super(context);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_manage);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        // editText1 holds the name and editText2 the order, matching setTextContent's arguments.
        editText1 = (EditText) findViewById(R.id.et_cate_title);
        editText2 = (EditText) findViewById(R.id.et_cate_order);
    }

    public EditText getEditText1() {
        return editText1;
    }

    public EditText getEditText2() {
        return editText2;
    }

    /** Fills the name and order fields. */
    public void setTextContent(String title, String orderby) {
        editText1.setText(title);
        editText2.setText(orderby);
    }

    /**
     * Neither button closes the dialog by itself; the listener must call dismiss.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        findViewById(R.id.tv_dialog_ok).setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(listener);
    }
}
