package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a product's specifications: photo, name, prices and stock, and a delete link raising
 * change("delete", position).
 */
public class SpecificationAdapter extends BaseAdapter {

    public interface OnChangeListener {
        void change(String type, int position);
    }

    private final Context context;
    private List<Item> datas = new ArrayList<>();
    private OnChangeListener changeListener;

    public SpecificationAdapter(Context context) {
        this.context = context;
    }

    public List<Item> getDatas() {
        return datas;
    }

    public void setDatas(List<Item> datas) {
        this.datas = datas == null ? new ArrayList<Item>() : datas;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_specification, parent, false);
        }
        Item item = datas.get(position);
        ImageView photo = (ImageView) convertView.findViewById(R.id.iv_photo);
        if (TextUtils.isEmpty(item.spec_photo)) {
            Utils.setLocalImg(context, photo, R.mipmap.ic_shop_add);
        } else {
            Utils.setImg(context, photo, item.spec_photo);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.spec_name);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(context.getString(R.string.价格) + " ￥" + item.price
                + "  " + context.getString(R.string.包装费) + " ￥" + item.package_price);
        ((TextView) convertView.findViewById(R.id.tv_sku)).setText(context.getString(R.string.库存) + " " + item.sale_sku);
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) {
                    changeListener.change("delete", position);
                }
            }
        });
        return convertView;
    }
}
