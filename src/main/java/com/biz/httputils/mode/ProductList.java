package com.biz.httputils.mode;

import java.io.Serializable;

public class ProductList implements Serializable {
    /** A product of a self-pickup order. */
    public String product_name, product_number, product_price, package_price;
}
