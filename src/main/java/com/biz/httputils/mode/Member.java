/*
 * A serializable type that declares no fields and so carries no data.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class Member implements Serializable {
}
