// Stand-in for the mall server: a failed request, answered as {rtnCode, rtnMsg}.
package com.eldero.mall.stubserver;

class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** Business failure; rtnMsg tells why (most screens toast it). */
    static final int FAIL = -1;
    /** Not logged in, or the session (token / encryCustId) is no longer valid. */
    static final int NOT_LOGGED_IN = -2;
    /** The sign does not match the request. */
    static final int BAD_SIGN = -3;
    /** A parameter is missing or malformed. */
    static final int BAD_PARAM = -4;
    /** Goods cannot be delivered to the province (/order/postage, /order/postageAndTax). */
    static final int NOT_DELIVERABLE = -5;
    /** The goods cannot be settled (/order/settle.do; the cart stays on its page). */
    static final int SETTLE_BLOCKED = -6;

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
