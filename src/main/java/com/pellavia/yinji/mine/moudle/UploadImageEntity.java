package com.pellavia.yinji.mine.moudle;

/**
 * An uploaded picture; fileLocalPath tells which local file it came from.
 */
public class UploadImageEntity {
    private String url;
    private String fileLocalPath;

    public String getUrl() {
        return url;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }
}
