// Stands in for DialogUI's DialogUIUtils (com.dou361.dialogui): showSheet builds a list dialog of the
// rows with a bottom button, placed at the given gravity; the caller shows it.
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.util.List;

public class DialogUIUtils {

    /**
     * Returns a platform AlertDialog, where the library returns its own BuildBean; callers show
     * either one by calling show().
     */
    public static AlertDialog showSheet(Context context, List<TieBean> datas, CharSequence bottomTxt, int gravity,
                                        boolean cancelable, boolean outsideTouchable, final DialogUIItemListener listener) {
        final String[] labels = new String[datas.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = datas.get(i).getTitle();
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemClick(labels[which], which);
                    }
                })
                .setNegativeButton(bottomTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onBottomBtnClick();
                    }
                })
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.getWindow().setGravity(gravity);
        return dialog;
    }
}
