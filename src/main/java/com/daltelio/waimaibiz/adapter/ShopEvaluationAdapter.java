package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the shop's evaluations: the customer, the score, the time, the text and the shop's
 * reply when there is one.
 */
public class ShopEvaluationAdapter extends BaseAdapter {
    private final Context context;
    private List<Item> datas = new ArrayList<>();

    public ShopEvaluationAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<Item> datas) {
        this.datas = new ArrayList<>(datas);
    }

    public void appendDatas(List<Item> more) {
        datas.addAll(more);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_evaluation, parent, false);
        }
        Item item = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.nickname);
        ((TextView) convertView.findViewById(R.id.tv_score)).setText(context.getString(R.string.评分) + "：" + item.score);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        tvContent.setText(item.content);
        tvContent.setVisibility(TextUtils.isEmpty(item.content) ? View.GONE : View.VISIBLE);
        TextView tvReply = (TextView) convertView.findViewById(R.id.tv_reply);
        tvReply.setText(context.getString(R.string.商家回复) + "：" + item.reply);
        tvReply.setVisibility(TextUtils.isEmpty(item.reply) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
