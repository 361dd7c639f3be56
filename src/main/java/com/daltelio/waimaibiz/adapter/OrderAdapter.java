/*
 * Fills one order row per Item: number, status label, contact, address, product summary, amount,
 * time and an optional reply line. action picks at most one button per row from the list type and
 * the order's order_status and pei_type. The button is linked, so a tap calls change with that
 * action name and the row position, and the listener carries out the request.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.daltelio.waimaibiz.R;
import com.daltelio.waimaibiz.utils.Utils;

/**
 * One order per row. type is the list's order state (2 delivering, 4 reminded, ...): on the
 * delivering list the row's button starts delivery ("shop_send"), takes over a courier's order
 * ("shop_qiang") or completes it ("complete"), as the order's state allows; on the reminder list
 * it answers the reminder ("reminder").
 */
public class OrderAdapter extends ItemListAdapter {
    /**
     * Fixed at construction; only 2 and 4 ever lead to a button.
     */
    private int type;

    public OrderAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /** The action the row's button raises, or null for no button. */
    private String action(Item item) {
        if (type == 4) {
            return "reminder";
        }
        if (type == 2) {
            if ("3".equals(item.order_status)) {
                return "complete";
            }
            if ("2".equals(item.order_status)) {
                // With order_status "2", a pei_type of "0" gives shop_send, and any other
                // pei_type, null included, gives shop_qiang; order_status "3" gives complete
                // whatever pei_type is.
                return "0".equals(item.pei_type) ? "shop_send" : "shop_qiang";
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        }
        Item item = getItem(position);
        text(convertView, R.id.tv_order_id, item.order_id);
        text(convertView, R.id.tv_status, item.order_status_label);
        text(convertView, R.id.tv_contact, item.contact + "  " + item.mobile);
        // When house is present it is appended directly after addr, with no separator.
        text(convertView, R.id.tv_addr, TextUtils.isEmpty(item.house) ? item.addr : item.addr + item.house);
        StringBuilder products = new StringBuilder();
        if (item.products != null) {
            for (ProductInfo p : item.products) {
                // Two products, Rice ×2 and Tea ×1, build "Rice x2  Tea x1  ", and trim then drops
                // the trailing spaces.
                products.append(p.product_name).append(" x").append(p.product_number).append("  ");
            }
        }
        text(convertView, R.id.tv_products, products.toString().trim());
        text(convertView, R.id.tv_amount, context.getString(R.string.￥) + item.amount);
        // An empty dateline shows nothing instead of being passed to convertDate.
        text(convertView, R.id.tv_time, TextUtils.isEmpty(item.dateline) ? "" : Utils.convertDate(item.dateline, "MM-dd HH:mm"));
        TextView reply = (TextView) convertView.findViewById(R.id.tv_reply);
        reply.setVisibility(TextUtils.isEmpty(item.reply) ? View.GONE : View.VISIBLE);
        reply.setText(context.getString(R.string.回复) + "：" + item.reply);
        TextView button = (TextView) convertView.findViewById(R.id.bt_action);
        String action = action(item);
        // Visibility is set on every bind because rows are recycled; without this, a row with no
        // action would keep the button from an earlier order.
        if (action == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            // Any action other than reminder, complete or shop_send gets 商家自送, so shop_qiang lands
            // here.
            button.setText("reminder".equals(action) ? R.string.回复催单 : "complete".equals(action) ? R.string.确认送达
                    : "shop_send".equals(action) ? R.string.开始配送 : R.string.商家自送);
            link(button, action, position);
        }
        return convertView;
    }

    private static void text(View row, int id, String s) {
        ((TextView) row.findViewById(id)).setText(s);
    }
}
