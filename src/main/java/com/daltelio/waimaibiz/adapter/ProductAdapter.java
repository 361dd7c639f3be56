/*
 * Binds a list of ProductInfo entries to order product rows showing the name, the count prefixed
 * with x, and the price prefixed with the currency string.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.biz.httputils.mode.ProductInfo;
import com.daltelio.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of an order: name, quantity and price per row.
 */
public class ProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * Protected so CommonAdapter can replace the list; the wildcard type lets a list of a
     * ProductInfo subtype be held, but only read.
     */
    protected List<? extends ProductInfo> products;

    public ProductAdapter(Context context, List<? extends ProductInfo> products) {
        this.context = context;
        // A null list becomes empty, so getCount returns 0 instead of throwing; CommonAdapter
        // relies on this by passing null.
        this.products = products == null ? new ArrayList<ProductInfo>() : products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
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
        // A product_number of 2 shows as x2; the price is the currency string followed by
        // product_price exactly as given.
        ProductInfo p = products.get(position);
        ((TextView) convertView.findViewById(R.id.tv_product_name)).setText(p.product_name);
        ((TextView) convertView.findViewById(R.id.tv_product_number)).setText("x" + p.product_number);
        ((TextView) convertView.findViewById(R.id.tv_product_price)).setText(context.getString(R.string.￥) + p.product_price);
        return convertView;
    }
}
