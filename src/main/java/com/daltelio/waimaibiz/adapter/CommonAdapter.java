/*
 * Reuses ProductAdapter's rows for a list of ProductList entries handed in after construction.
 */
package com.daltelio.waimaibiz.adapter;

import android.content.Context;

import com.biz.httputils.mode.ProductList;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of a self-pickup order ("ziti", the only kind shown): the rows of ProductAdapter.
 */
public class CommonAdapter extends ProductAdapter {

    public CommonAdapter(Context context, String kind) {
        super(context, null);
    }

    public void setResult(List<ProductList> result) {
        // A null result becomes empty; the caller must notify the list to redraw.
        products = result == null ? new ArrayList<ProductList>() : result;
    }
}
