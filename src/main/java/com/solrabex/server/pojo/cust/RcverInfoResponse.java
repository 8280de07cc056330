/*
 * Response subtype with no fields of its own, so it carries only what Response defines.
 */
package com.solrabex.server.pojo.cust;

import com.solrabex.server.pojo.Response;

public class RcverInfoResponse extends Response {
}
