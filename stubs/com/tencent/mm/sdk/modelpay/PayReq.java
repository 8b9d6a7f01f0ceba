// Stand-in for WeChat's SDK (com.tencent.mm.sdk), which no registry serves under this package; a billing stand-in that answers unpaid (see README).
package com.tencent.mm.sdk.modelpay;

/** A payment request for WeChat's app. */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
