/*
 * Builds the Authorization header value from the stored username and auth code. One form is
 * Base64-encoded for API calls and the other is DES-encrypted for web views. Each returns an empty
 * string when either stored value is empty.
 */
package com.rennomex.yunxiao.Api.net.apiv3;

import android.util.Base64;

import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.utils.DES;
import com.rennomex.yunxiao.utils.MD5Utils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;

public class AuthorizationUtil {

  public static String getAuthorizationInfo() {
    String authorization = "";
    String username =Spf4RefreshUtils.getUsername(MyApplication.getApplication());
    String authCode = Spf4RefreshUtils.getAuthCode(MyApplication.getApplication());
    StringBuilder token = new StringBuilder();
    token.append(username).append(":").append(authCode);
    if (!StringUtils.isEmpty(username)&&!StringUtils.isEmpty(authCode)){
      // NO_WRAP keeps line breaks out of the header value. For example, username "u" and authCode
      // "c" give "u:c", which encodes to "dTpj", giving "Bearer dTpj".
      authorization = "Bearer "
          + Base64.encodeToString(token.toString().getBytes(), Base64.NO_WRAP);
    }

    return authorization;
  }

  public static String getWebViewAuthorizationInfo() {
    String authorization = "";
    // DES key derived from a fixed secret and the current time
    String secryKey = MD5Utils.get32MD5Str("YOUR_GRANT_TYPE"+":"+ TimeUtils.getTime(System.currentTimeMillis()));
    String username =Spf4RefreshUtils.getUsername(MyApplication.getApplication());
    String authCode = Spf4RefreshUtils.getAuthCode(MyApplication.getApplication());
    StringBuilder token = new StringBuilder();
    token.append(username).append(":").append(authCode);
    if (!StringUtils.isEmpty(username)&&!StringUtils.isEmpty(authCode)){
      try {
        authorization = "Bearer "
              + DES.encrypt(token.toString(),secryKey);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return authorization;
  }

}
