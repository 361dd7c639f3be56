/*
 * A serializable type with no fields, so an instance holds no data.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class PriceItemModel implements Serializable {
}
