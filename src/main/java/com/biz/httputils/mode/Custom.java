/*
 * A serializable type with no fields of its own; instances hold no values.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class Custom implements Serializable {
}
