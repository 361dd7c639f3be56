/*
 * Adds nothing to OrderAdapter; the button appears only when the given type is 4.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;

/**
 * The reminded orders: the rows of OrderAdapter, whose button raises change("reminder", position).
 */
public class OrderReminderAdapter extends OrderAdapter {

    public OrderReminderAdapter(Context context, int type) {
        super(context, type);
    }
}
