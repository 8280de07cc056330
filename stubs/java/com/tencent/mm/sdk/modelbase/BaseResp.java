// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves: only the members this app calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
