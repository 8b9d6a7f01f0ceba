// Stand-in for WeChat's SDK (com.tencent.mm.sdk), which no registry serves under this package; a billing stand-in that answers unpaid (see README).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
