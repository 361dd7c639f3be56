/*
 * Binds a list of strings to dropdown rows. The row at index selected is drawn in the selected
 * color with a visible check, and all others in the unselected color. Neither setter refreshes the
 * list, so the caller notifies after changing the data or the selection.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltelio.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of one evaluation filter dropdown; the chosen one is highlighted.
 */
public class EvaCommonAdapter extends BaseAdapter {
    private final Context context;
    private List<String> data = new ArrayList<>();
    /**
     * Defaults to 0, so the first option is marked until setSelected is called; an index outside
     * the list marks nothing.
     */
    private int selected = 0;

    public EvaCommonAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        // Not null-checked: a null list makes getCount throw.
        this.data = data;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_eva_common, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_name);
        tv.setText(data.get(position));
        tv.setTextColor(ContextCompat.getColor(context, position == selected ? R.color.eva_selected : R.color.eva_unselected));
        // INVISIBLE rather than GONE keeps the check's space, so text lines up across rows. Both
        // color and visibility are set on every bind because rows are recycled.
        convertView.findViewById(R.id.iv_check).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
