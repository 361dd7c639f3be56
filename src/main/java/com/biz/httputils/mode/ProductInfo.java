/*
 * An order's product as three strings; ProductList extends it with one more field.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class ProductInfo implements Serializable {
    /** An order's product: name, quantity and unit price. */
    public String product_name, product_number, product_price;
}
