package share;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share, given by one of a network address, a bitmap or a drawable resource, with an
 * optional smaller thumbnail (WeChat and Weibo send one beside the picture).
 */
public class ShareImage {
    private String url;
    private Bitmap bitmap;
    private int resId;
    private ShareImage thumb;

    public ShareImage(Context context, String url) {
        this.url = url;
    }

    public ShareImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ShareImage(Context context, int resId) {
        this.resId = resId;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 0 when the image is not a resource.
     */
    public int getResId() {
        return resId;
    }

    public ShareImage getThumb() {
        return thumb;
    }

    public void setThumb(ShareImage thumb) {
        this.thumb = thumb;
    }
}
