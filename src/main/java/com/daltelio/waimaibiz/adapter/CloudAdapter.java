/*
 * Shows the cloud printers in a RecyclerView with a switch per row. Each switch tap goes to the
 * optional listener with the row's position and the status the row was bound with. The adapter
 * never updates item.status itself, so a row only reflects a change once setData receives the
 * updated list.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud printers: title and an on/off switch (status "1" is on). A click on the switch asks
 * the listener to toggle it, passing the status it had.
 */
public class CloudAdapter extends RecyclerView.Adapter<CloudAdapter.Holder> {

    public interface OnCloudCheckedChangeListener {
        void OnCloudChecked(View v, int position, String status);
    }

    private Context context;
    private List<Item> items = new ArrayList<>();
    private OnCloudCheckedChangeListener listener;

    public CloudAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Item> items) {
        this.items = items == null ? new ArrayList<Item>() : items;
        notifyDataSetChanged();
    }

    public void setOnCloudCheckedChangeListener(OnCloudCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_cloud_printer, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Item item = items.get(position);
        holder.title.setText(item.title);
        // Only status "1" counts as on; null or any other value shows the box unchecked.
        holder.checkBox.setChecked("1".equals(item.status));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A CheckBox toggles its own checked state before this listener runs, so the
                    // box already shows the new state while item.status still holds the old one: a
                    // row bound with "1" reports "1" after the tap has unchecked it.
                    listener.OnCloudChecked(v, holder.getAdapterPosition(), item.status);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView title;
        CheckBox checkBox;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_cloud_title);
            checkBox = (CheckBox) view.findViewById(R.id.cb_cloud);
        }
    }
}
