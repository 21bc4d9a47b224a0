// Stand-in for ShareSDK (cn.sharesdk), which is not served: a share goes to Android's chooser.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * A platform's account data after authorization (token, user id, name, icon, ...).
 */
public class PlatformDb {

    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public long getExpiresIn() {
        String expiresIn = values.get("expiresIn");
        return expiresIn == null ? 0 : Long.parseLong(expiresIn);
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserId() {
        return values.get("userID");
    }
}
