/*
 * Lists advance orders (state 6) through the shared status list, opening a different detail
 * screen. The null refresh message means no RefreshEvent reloads this list.
 */
package com.daltelio.waimaibiz.fragment;

import com.daltelio.waimaibiz.activity.AdvanceOrderDetailActivity;

/**
 * 预订单: the advance orders (state 6) of the day given as the "date" argument; a row opens
 * AdvanceOrderDetailActivity.
 */
public class AdvanceOrderFragment extends StatusOrderFragment {
    public AdvanceOrderFragment() {
        super(6, null);
    }

    @Override
    protected Class<?> detailActivity() {
        return AdvanceOrderDetailActivity.class;
    }
}
