// Stand-in for ShareSDK (cn.sharesdk), which is not served: a share goes to Android's chooser.
package cn.sharesdk.framework;

import android.content.Context;

/**
 * A share or login platform (WeChat, QQ, ...), known by its name.
 */
public abstract class Platform {

    /** Action code of a user-information request. */
    public static final int ACTION_USER_INFOR = 8;
    /** Share type: a web page. */
    public static final int SHARE_WEBPAGE = 4;

    protected final Context context;
    protected PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    /** The platform's stored account data; empty until an authorization has stored some. */
    public PlatformDb getDb() {
        return db;
    }

    /** Whether the platform's own app is there to authorize with. */
    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether to authorize through the platform's app; there is none to ask, so it changes nothing. */
    public void SSOSetting(boolean disabled) {
    }

    /**
     * Asks for the user's information. Authorization needs the platform's SDK, which the app does
     * not have, so the listener hears of an error.
     */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR,
                    new UnsupportedOperationException(getName() + " authorization is not available"));
        }
    }

    /**
     * The settings of one share. Android's text share carries title, text and link; the image and
     * the share type have no place in it.
     */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setShareType(int shareType) {
        }
    }
}
