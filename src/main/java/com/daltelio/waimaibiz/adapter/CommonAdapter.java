package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.biz.httputils.mode.ProductList;
import com.daltelio.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of a self-pickup order ("ziti", the only kind shown): name, quantity and price per
 * row.
 */
public class CommonAdapter extends BaseAdapter {
    private Context context;
    private List<ProductList> result = new ArrayList<>();

    public CommonAdapter(Context context, String kind) {
        this.context = context;
    }

    public void setResult(List<ProductList> result) {
        this.result = result == null ? new ArrayList<ProductList>() : result;
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_product, parent, false);
        }
        ProductList p = result.get(position);
        ((TextView) convertView.findViewById(R.id.tv_product_name)).setText(p.product_name);
        ((TextView) convertView.findViewById(R.id.tv_product_number)).setText("x" + p.product_number);
        ((TextView) convertView.findViewById(R.id.tv_product_price)).setText(context.getString(R.string.￥) + p.product_price);
        return convertView;
    }
}
