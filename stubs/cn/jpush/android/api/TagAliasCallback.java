// Stand-in for the JPush SDK (cn.jpush.android.api), which is not served: alias and tags kept on the device.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Result of setting the push alias and tags: code 0 means success.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
