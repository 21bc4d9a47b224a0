// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which is not served: WeChat pay is billing, so it answers unpaid.
package com.tencent.mm.sdk.modelbase;

/**
 * A request to the WeChat app.
 */
public abstract class BaseReq {
}
