/*
 * Fills one row per evaluation Item, hiding the content and reply lines when they are empty.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.Utils;

/**
 * Rows of the shop's evaluations: the customer, the score, the time, the text and the shop's
 * reply when there is one.
 */
public class ShopEvaluationAdapter extends ItemListAdapter {

    public ShopEvaluationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_evaluation, parent, false);
        }
        Item item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.nickname);
        ((TextView) convertView.findViewById(R.id.tv_score)).setText(context.getString(R.string.评分) + "：" + item.score);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        tvContent.setText(item.content);
        // Visibility is set on each bind because a recycled row may come from an evaluation that
        // had text.
        tvContent.setVisibility(TextUtils.isEmpty(item.content) ? View.GONE : View.VISIBLE);
        TextView tvReply = (TextView) convertView.findViewById(R.id.tv_reply);
        // A reply shows as the 商家回复 label, a colon, then the reply text.
        tvReply.setText(context.getString(R.string.商家回复) + "：" + item.reply);
        tvReply.setVisibility(TextUtils.isEmpty(item.reply) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
