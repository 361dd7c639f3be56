/*
 * print writes the receipt in a fixed order. First comes the shop name (when the saved user has
 * one) and a heading, then the order number and times, one row per product, non-zero fees and
 * discounts, and the total with the payment kind. The note, contact and address follow, then a
 * paper feed. Amounts are printed as the server's strings, prefixed by the currency resource.
 */
package com.daltelio.waimaibiz.utils;

import android.content.Context;
import android.text.TextUtils;

import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductInfo;
import com.daltelio.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

/**
 * Lays an order's detail out as a receipt and prints it through a BtPrintUtil.
 */
public class MyPrintUtils {

    public static void print(Context context, BtPrintUtil p, Data order) {
        String yuan = context.getString(R.string.￥);
        // The user saved in Hawk under "user"; when it is missing or has no shop_title, no shop
        // line is printed.
        Data user = Hawk.get("user");
        if (user != null && !TextUtils.isEmpty(user.shop_title)) {
            p.center(user.shop_title);
        }
        p.center(context.getString(R.string.外卖订单));
        p.line(context.getString(R.string.订单号) + "：" + order.order_id);
        // dateline is passed to convertDate as seconds; a non-numeric value throws
        // NumberFormatException there.
        p.line(context.getString(R.string.下单时间) + "：" + Utils.convertDate(order.dateline, "yyyy-MM-dd HH:mm"));
        if (!TextUtils.isEmpty(order.pei_time_label)) {
            p.line(context.getString(R.string.送达时间) + "：" + order.pei_time_label);
        }
        p.divider();
        if (order.products != null) {
            for (ProductInfo item : order.products) {
                // row puts a long product name on a line of its own, with the price right-aligned
                // below it.
                p.row(item.product_name + " x" + item.product_number, yuan + item.product_price);
            }
        }
        p.divider();
        money(p, context.getString(R.string.包装费), "", yuan, order.package_price);
        money(p, context.getString(R.string.配送费), "", yuan, order.freight);
        // Discount lines carry a "-" before the currency sign.
        money(p, context.getString(R.string.首单立减), "-", yuan, order.first_youhui);
        money(p, context.getString(R.string.红包抵扣), "-", yuan, order.hongbao);
        money(p, context.getString(R.string.满减优惠), "-", yuan, order.order_youhui);
        money(p, context.getString(R.string.优惠券), "-", yuan, order.coupon);
        // An online_pay of "1" labels the total as paid online; any other value, including null,
        // labels it as cash on delivery.
        p.row(context.getString("1".equals(order.online_pay) ? R.string.在线支付 : R.string.货到付款), yuan + order.amount);
        p.line(context.getString(R.string.备注) + "：" + (TextUtils.isEmpty(order.intro) ? context.getString(R.string.无) : order.intro));
        p.divider();
        p.line(order.contact + " " + order.mobile);
        // house is appended straight after addr, with no separator.
        p.line(TextUtils.isEmpty(order.house) ? order.addr : order.addr + order.house);
        p.feed();
    }

    /** A money line, only for an amount above zero. */
    private static void money(BtPrintUtil p, String label, String sign, String yuan, String amount) {
        // A blank amount or one at or below zero prints nothing, so "0.00" is skipped while "3.5"
        // prints. A non-numeric amount throws NumberFormatException.
        if (!TextUtils.isEmpty(amount) && Double.parseDouble(amount) > 0) {
            p.row(label, sign + yuan + amount);
        }
    }
}
