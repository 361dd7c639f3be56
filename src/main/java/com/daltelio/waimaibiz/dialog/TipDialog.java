/*
 * Shows the dialog_tip layout in a dialog without a title bar. The title and both buttons are
 * found by id in that layout, so the setters work only after the constructor has set the content
 * view.
 */
package com.daltelio.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daltelio.waimaibiz.R;

/**
 * A title and the warning that deleting categories deletes their subcategories too, with cancel and
 * OK buttons.
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context);
        // This must run before setContentView, because the platform throws if a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
    }

    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        // A click does not dismiss the dialog unless the listener does it.
        findViewById(R.id.tv_dialog_ok).setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(listener);
    }
}
