/*
 * Adds nothing to Request; it only gives the province call its own request type.
 */
package com.solrabex.server.pojo.addr;

import com.solrabex.server.pojo.Request;

public class ProvinceRequest extends Request {
}
