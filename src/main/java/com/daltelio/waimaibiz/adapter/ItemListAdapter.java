/*
 * Holds a list of Item records for ListView adapters whose subclasses supply getView. Through
 * link, subclasses turn a view into a trigger that calls the one shared OnChangeListener with an
 * action name and a row position. No data method notifies the list, so callers call
 * notifyDataSetChanged after setDatas or appendDatas.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.biz.httputils.mode.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a list of Items (set, or appended page by page); links in a row can raise
 * change(type, position) on the listener.
 */
public abstract class ItemListAdapter extends BaseAdapter {

    public interface OnChangeListener {
        void change(String type, int position);
    }

    protected final Context context;
    private List<Item> datas = new ArrayList<>();
    private OnChangeListener changeListener;

    public ItemListAdapter(Context context) {
        this.context = context;
    }

    public List<Item> getDatas() {
        return datas;
    }

    public void setDatas(List<Item> datas) {
        // Copies the given list, so later appends never touch the caller's list; a null argument
        // throws.
        this.datas = new ArrayList<>(datas);
    }

    public void appendDatas(List<Item> more) {
        // Adds to the end of the current list, page by page; the argument must not be null.
        datas.addAll(more);
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Item getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Makes view a link raising change(type, position). */
    protected void link(View view, final String type, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) {
                    // position is fixed when the row is bound. getView calls link on each bind, so
                    // a recycled view always carries its current row's position.
                    changeListener.change(type, position);
                }
            }
        });
    }
}
