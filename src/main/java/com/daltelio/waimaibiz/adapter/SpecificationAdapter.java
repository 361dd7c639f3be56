/*
 * Fills one row per specification Item and wires its two actions differently. Edit starts
 * AddSpecificationActivity directly, with type "repair" and the Item as extras. Delete goes
 * through the shared change listener, so the owner can remove the row.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.activity.AddSpecificationActivity;
import com.daltelio.waimaibiz.utils.Utils;

/**
 * The rows of a product's specifications: photo, name, prices and stock, an edit link opening
 * AddSpecificationActivity on the row's Item, and a delete link raising change("delete", position).
 */
public class SpecificationAdapter extends ItemListAdapter {

    public SpecificationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_specification, parent, false);
        }
        final Item item = getItem(position);
        ImageView photo = (ImageView) convertView.findViewById(R.id.iv_photo);
        // With no spec_photo the row shows the local add icon; otherwise the photo is loaded by
        // Utils.setImg. One of the two is called on every bind.
        if (TextUtils.isEmpty(item.spec_photo)) {
            Utils.setLocalImg(context, photo, R.mipmap.ic_shop_add);
        } else {
            Utils.setImg(context, photo, item.spec_photo);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.spec_name);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(context.getString(R.string.价格) + " ￥" + item.price
                + "  " + context.getString(R.string.包装费) + " ￥" + item.package_price);
        ((TextView) convertView.findViewById(R.id.tv_sku)).setText(context.getString(R.string.库存) + " " + item.sale_sku);
        convertView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is the final local captured at bind, so edit opens the Item of the row as
                // it was bound. Putting it in the Intent requires Item to be Serializable or
                // Parcelable.
                context.startActivity(new Intent(context, AddSpecificationActivity.class)
                        .putExtra("type", "repair").putExtra("item", item));
            }
        });
        // Delete goes through link, so it does nothing until the owner sets a change listener.
        link(convertView.findViewById(R.id.tv_delete), "delete", position);
        return convertView;
    }
}
