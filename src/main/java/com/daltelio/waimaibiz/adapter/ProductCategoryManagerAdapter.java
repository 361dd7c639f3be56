/*
 * Binds category Items to rows that switch between two modes by checkboxStatus: an edit mode with
 * the edit link visible, and a checking mode with the check mark visible.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.R;

/**
 * The rows of the category lists: title and order, an edit link raising change("repair", position),
 * and a check mark (drawn from the row's activated state, which the ListView sets for checked rows)
 * shown while rows can be checked.
 */
public class ProductCategoryManagerAdapter extends ItemListAdapter {

    private boolean checkboxStatus;

    public ProductCategoryManagerAdapter(Context context) {
        super(context);
    }

    public void setCheckboxStatus(boolean checkboxStatus) {
        // Does not refresh; the caller notifies the list so that every row switches mode.
        this.checkboxStatus = checkboxStatus;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_category, parent, false);
        }
        Item item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_orderby)).setText(context.getString(R.string.排序) + " " + item.orderby);
        convertView.findViewById(R.id.iv_check).setVisibility(checkboxStatus ? View.VISIBLE : View.GONE);
        View edit = convertView.findViewById(R.id.tv_edit);
        // The edit link and the check mark are never shown together. The link is attached even
        // while hidden, so it works as soon as checking ends.
        edit.setVisibility(checkboxStatus ? View.GONE : View.VISIBLE);
        link(edit, "repair", position);
        return convertView;
    }
}
