/*
 * A serializable order whose values, money included, are all strings, so callers parse any number
 * themselves.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class Order implements Serializable {
    /** A self-pickup order, as the pickup look-up answers it. */
    public String order_id, dateline, spend_number, contact, mobile, intro, coupon, total_price, amount,
            first_youhui, hongbao, order_youhui;
}
