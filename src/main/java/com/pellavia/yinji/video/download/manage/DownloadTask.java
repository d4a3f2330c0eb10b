/*
 * Mutable record for one download: display metadata, source identifiers (url, fileId, token,
 * filePath), progress (bytesDone, speed) and a status code from DownloadConstants. Only setUrl,
 * setBytesDone, setStatus, setGroupName and setSpeed return this; the other setters are void and
 * cannot be chained. DownloaderWrapper reads type, fileId, token and filePath to build its
 * downloader. Its listener writes status and progress back into the task, and the task is passed
 * to DownloadDatabase.updateTask to be persisted.
 */
package com.pellavia.yinji.video.download.manage;

public class DownloadTask {
    private String title;
    private String category;
    private String author;
    private String thumbnail;
    private String groupName;
    /**
     * Written by DownloaderWrapper's progress listener with that callback's totalBytes value.
     */
    private long speed;
    private String url;
    private String playUrl;
    /**
     * Destination path handed to the downloader builder.
     */
    private String filePath;
    /**
     * Passed with fileId to the downloader builder to identify and authorize the download.
     */
    private String token;
    private String fileId;
    private String coverImage;
    /**
     * Bytes downloaded so far; resetProgress sets it to 0, and updateSpeed in DownloaderWrapper
     * takes differences of it.
     */
    private long bytesDone;
    /**
     * One of the DownloadConstants codes (100 pending, 200 in progress, 300 paused, 400 completed,
     * 500 failed); the default 0 matches none of them until it is set.
     */
    private int status;
    private String fileName;
    private String message;
    /**
     * Compared with DownloadFileType values; DownloaderWrapper only drives QX_PLAYBACK and
     * QX_RECORD and holds every other type paused.
     */
    private int type;
    private String folder;
    private String taskName;
    private String extra;

    /**
     * Returns this so it can start a setter chain.
     */
    public DownloadTask setUrl(String url) {
        this.url = url;
        return this;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * Chained with setSpeed in the progress callback, so both are updated in one expression.
     */
    public DownloadTask setBytesDone(long bytesDone) {
        this.bytesDone = bytesDone;
        return this;
    }

    /**
     * Returns this; callers are expected to use the DownloadConstants codes.
     */
    public DownloadTask setStatus(int status) {
        this.status = status;
        return this;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getAuthor() {
        return author;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getSpeed() {
        return speed;
    }

    public String getUrl() {
        return url;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getToken() {
        return token;
    }

    public String getFileId() {
        return fileId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public long getBytesDone() {
        return bytesDone;
    }

    public int getStatus() {
        return status;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getFolder() {
        return folder;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getExtra() {
        return extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public DownloadTask setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    /**
     * Returns this to end the progress-callback chain.
     */
    public DownloadTask setSpeed(long speed) {
        this.speed = speed;
        return this;
    }
}
