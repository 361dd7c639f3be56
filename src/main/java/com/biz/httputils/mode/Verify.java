/*
 * Three licence groups of four strings each. The licence screens copy the id_ or cy_ group into
 * the first four fields before showing it, because those are the only fields they read.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class Verify implements Serializable {
    /** Business licence: state ("-1" not submitted, "0" pending, "1" approved), number, company, photo. */
    public String verify, yz_number, company_name, yz_photo;
    /** Owner's identity card: state, number, name, photo. */
    public String id_verify, id_number, id_name, id_photo;
    /** Catering licence: state, number, name, photo. */
    public String cy_verify, cy_number, cy_name, cy_photo;
}
