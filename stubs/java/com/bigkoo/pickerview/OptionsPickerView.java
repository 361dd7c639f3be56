// Stands in for the pickerview library's OptionsPickerView (com.bigkoo.pickerview): the options are
// shown as a list dialog; with linked second-level options a second list follows the first pick.
// The chosen indexes go to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private boolean cancelable = true;
    private ArrayList<T> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<T>> options2Items;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, false);
    }

    /**
     * The linkage flag is ignored here: a second list follows whenever options2Items has entries
     * for the first pick. The real picker makes the second wheel follow the first only when
     * linkage is true.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    /** A list has no wheels to loop; kept for the callers. */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        showList(options1Items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int first) {
                if (options2Items != null && first < options2Items.size() && !options2Items.get(first).isEmpty()) {
                    showList(options2Items.get(first), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int second) {
                            select(first, second);
                        }
                    });
                } else {
                    select(first, 0);
                }
            }
        });
    }

    private void select(int first, int second) {
        if (listener != null) {
            // The third index is always 0 because this stub offers at most two levels. The real
            // picker passes the position of its third wheel.
            listener.onOptionsSelect(first, second, 0);
        }
    }

    private void showList(List<T> items, DialogInterface.OnClickListener onPick) {
        String[] labels = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setItems(labels, onPick)
                .setCancelable(cancelable)
                .show();
    }
}
