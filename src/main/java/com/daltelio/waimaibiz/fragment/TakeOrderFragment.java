/*
 * Lists self-pickup orders (state 3). A RefreshEvent with message "2" reloads the list.
 */
package com.daltelio.waimaibiz.fragment;

/**
 * 自提订单 (self-pickup orders): the orders of state 3, page 2 of the order manager.
 */
public class TakeOrderFragment extends StatusOrderFragment {
    public TakeOrderFragment() {
        super(3, "2");
    }
}
