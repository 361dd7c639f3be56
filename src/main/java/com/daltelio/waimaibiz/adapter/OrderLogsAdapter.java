/*
 * Binds an order's log entries to ListView rows, showing each entry's text and its dateline
 * formatted with the pattern MM-dd HH:mm.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.biz.httputils.mode.OrderLogs;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * An order's log: what happened, and when.
 */
public class OrderLogsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so the list shows no rows before setDatas.
     */
    private List<OrderLogs> datas = new ArrayList<>();

    public OrderLogsAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<OrderLogs> logs) {
        // Keeps the caller's list rather than a copy, and turns null into an empty list. The
        // caller notifies the ListView afterwards.
        datas = logs == null ? new ArrayList<OrderLogs>() : logs;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_log, parent, false);
        }
        OrderLogs log = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_log)).setText(log.log);
        ((TextView) convertView.findViewById(R.id.tv_log_time)).setText(Utils.convertDate(log.dateline, "MM-dd HH:mm"));
        return convertView;
    }
}
