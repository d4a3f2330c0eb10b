// Stand-in for Weibo SDK ImageObject: image bytes, at most 2 MiB.
package com.sina.weibo.sdk.api;

public class ImageObject {
    private static final int DATA_SIZE = 2 * 1024 * 1024;
    public byte[] imageData;

    public boolean checkArgs() {
        return imageData != null && imageData.length > 0 && imageData.length <= DATA_SIZE;
    }
}
