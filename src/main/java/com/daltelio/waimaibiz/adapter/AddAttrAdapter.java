/*
 * Binds a list of Attr records to RecyclerView rows, each showing a key and its values joined into
 * one string. Taps on a row's edit and delete views go to two optional listeners. The caller
 * supplies the list through setData and registers the listeners. The adapter never changes the
 * list itself, so after acting on an edit or delete the caller must update the list and call
 * setData again or notify the adapter.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.httputils.mode.Attr;
import com.daltelio.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a product's attributes: the name and its values, with edit and delete links that
 * report the row's position.
 */
public class AddAttrAdapter extends RecyclerView.Adapter<AddAttrAdapter.Holder> {

    public interface OnDeteleListener {
        void delete(int position);
    }

    public interface OnNotifyListener {
        void notify(int position);
    }

    private final Context context;
    /**
     * Starts empty so getItemCount is 0 before setData; setData keeps the caller's list itself
     * rather than a copy.
     */
    private List<Attr> data = new ArrayList<>();
    private OnDeteleListener onDeteleListener;
    private OnNotifyListener onNotifyListener;

    public AddAttrAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Attr> data) {
        // A null list becomes an empty one, so getItemCount never meets null.
        this.data = data == null ? new ArrayList<Attr>() : data;
        notifyDataSetChanged();
    }

    public void setOnDeteleListener(OnDeteleListener onDeteleListener) {
        this.onDeteleListener = onDeteleListener;
    }

    public void setOnNotifyListener(OnNotifyListener onNotifyListener) {
        this.onNotifyListener = onNotifyListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_attr, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Attr attr = data.get(position);
        holder.key.setText(attr.key);
        // Values are joined with 、, so a val of [Large, Small] shows as Large、Small; a null val
        // shows nothing.
        holder.val.setText(attr.val == null ? "" : TextUtils.join("、", attr.val));
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNotifyListener != null) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // right after rows above are inserted or removed; RecyclerView reports
                    // NO_POSITION (-1) if the row is already gone.
                    onNotifyListener.notify(holder.getAdapterPosition());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeteleListener != null) {
                    onDeteleListener.delete(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView key;
        final TextView val;
        final View edit;
        final View delete;

        Holder(View v) {
            super(v);
            key = (TextView) v.findViewById(R.id.tv_attr_key);
            val = (TextView) v.findViewById(R.id.tv_attr_val);
            edit = v.findViewById(R.id.tv_edit);
            delete = v.findViewById(R.id.tv_delete);
        }
    }
}
