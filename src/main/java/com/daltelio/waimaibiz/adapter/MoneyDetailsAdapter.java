/*
 * Formats each fund-log Item into a row, signing and coloring the amount by whether it is above
 * zero.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.Utils;

/**
 * Rows of the fund log: the note, the time and the amount (income in green with "+", expense in
 * red).
 */
public class MoneyDetailsAdapter extends ItemListAdapter {

    public MoneyDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_money_detail, parent, false);
        }
        Item item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_intro)).setText(item.intro);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        TextView tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
        // money must parse as a number or this throws NumberFormatException. Only values above
        // zero count as income: "12.5" shows "+12.5" in the income color, while "0" and "-3" show
        // as given in the expense color, since negatives already carry their minus sign.
        boolean income = Double.parseDouble(item.money) > 0;
        tvMoney.setText(income ? "+" + item.money : item.money);
        tvMoney.setTextColor(ContextCompat.getColor(context, income ? R.color.money_income : R.color.money_expense));
        return convertView;
    }
}
