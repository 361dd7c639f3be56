/*
 * Shows the cancel reasons in an AdapterView, marking the one at postionFlag as selected; the
 * caller reads the choice back with getPostionFlag.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltelio.waimaibiz.R;

import java.util.List;

/**
 * The preset cancel reasons; one of them (postionFlag, -1 for none) is marked chosen.
 */
public class gridleAdapter extends BaseAdapter {
    private List<String> reasons;
    private Context context;
    /**
     * -1 matches no row, so nothing is selected until setPostionFlag is called. Setting it does
     * not refresh, so the caller notifies.
     */
    private int postionFlag = -1;

    public gridleAdapter(List<String> reasons, Context context) {
        this.reasons = reasons;
        this.context = context;
    }

    public int getPostionFlag() {
        return postionFlag;
    }

    public void setPostionFlag(int postionFlag) {
        this.postionFlag = postionFlag;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reason, parent, false);
        }
        // The item_reason layout's root must be a TextView, because the row view itself is cast.
        TextView tv = (TextView) convertView;
        tv.setText(reasons.get(position));
        // Set on every bind so a recycled view drops a previous selection.
        tv.setSelected(position == postionFlag);
        return convertView;
    }
}
