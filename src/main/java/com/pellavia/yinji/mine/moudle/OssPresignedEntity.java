package com.pellavia.yinji.mine.moudle;

import java.util.Map;

/**
 * A presigned upload address with the headers the PUT must carry, and where the file can be read after.
 */
public class OssPresignedEntity {
    private String signedUrl;
    private Map<String,String> headers;
    private String url;
    private String fileUrl;
    private String downloadUrl;

    public String getSignedUrl() {
        return signedUrl;
    }

    public Map<String,String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
