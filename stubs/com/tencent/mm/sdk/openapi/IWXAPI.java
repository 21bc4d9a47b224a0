// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which is not served: WeChat pay is billing, so it answers unpaid.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The link to the WeChat app.
 */
public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
