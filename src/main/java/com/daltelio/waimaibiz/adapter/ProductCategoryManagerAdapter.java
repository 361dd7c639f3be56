package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the category lists: title and order, an edit link raising change("repair", position),
 * and a check mark (drawn from the row's activated state, which the ListView sets for checked rows)
 * shown while rows can be checked.
 */
public class ProductCategoryManagerAdapter extends BaseAdapter {

    public interface OnChangeListener {
        void change(String type, int position);
    }

    private final Context context;
    private List<Item> datas = new ArrayList<>();
    private boolean checkboxStatus;
    private OnChangeListener changeListener;

    public ProductCategoryManagerAdapter(Context context) {
        this.context = context;
    }

    public List<Item> getDatas() {
        return datas;
    }

    public void setDatas(List<Item> datas) {
        this.datas = datas == null ? new ArrayList<Item>() : datas;
    }

    public void setCheckboxStatus(boolean checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_category, parent, false);
        }
        Item item = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_orderby)).setText(context.getString(R.string.排序) + " " + item.orderby);
        convertView.findViewById(R.id.iv_check).setVisibility(checkboxStatus ? View.VISIBLE : View.GONE);
        View edit = convertView.findViewById(R.id.tv_edit);
        edit.setVisibility(checkboxStatus ? View.GONE : View.VISIBLE);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) {
                    changeListener.change("repair", position);
                }
            }
        });
        return convertView;
    }
}
