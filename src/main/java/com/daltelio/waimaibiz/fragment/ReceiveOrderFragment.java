/*
 * Lists new orders (state 1). A RefreshEvent with message "0" reloads them.
 */
package com.daltelio.waimaibiz.fragment;

/**
 * 新订单 (new orders): the orders of state 1, page 0 of the order manager.
 */
public class ReceiveOrderFragment extends StatusOrderFragment {
    public ReceiveOrderFragment() {
        super(1, "0");
    }
}
