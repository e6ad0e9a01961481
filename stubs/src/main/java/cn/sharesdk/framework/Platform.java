// Stand-in for ShareSDK: a share target. No share client or server can be reached here, so share() reports an error to the listener and shares nothing.
package cn.sharesdk.framework;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener platformActionListener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    /**
     * The params argument is never read, so no share type or field is checked; the error goes only
     * to a listener set beforehand, and without one this returns with no sign that nothing was
     * shared.
     */
    public void share(ShareParams params) {
        PlatformActionListener listener = platformActionListener;
        if (listener != null) {
            listener.onError(this, ACTION_SHARE,
                    new UnsupportedOperationException("Sharing to " + name + " is not available: nothing was shared"));
        }
    }

    /** What to share: type plus the fields that type uses. */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
