/*
 * Lists refund orders (state 5). A RefreshEvent with message "4" reloads them.
 */
package com.daltelio.waimaibiz.fragment;

/**
 * 退款订单 (refund orders): the orders of state 5, page 4 of the order manager.
 */
public class BackOrderFragment extends StatusOrderFragment {
    public BackOrderFragment() {
        super(5, "4");
    }
}
