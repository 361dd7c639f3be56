/*
 * Adds one string to ProductInfo and inherits its serializability from the parent.
 */
package com.biz.httputils.mode;

public class ProductList extends ProductInfo {
    /** A product of a self-pickup order: an order's product, with its packing fee. */
    public String package_price;
}
