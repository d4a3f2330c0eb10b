/*
 * Response model for one material folder: its name and a list of files, each with id, name, url,
 * type and extension fields, a size and a download status.
 */
package com.pellavia.yinji.video.moudle;

import java.util.List;

/**
 * The files of a course material folder.
 */
public class FileDetailsEntity {
    private String name;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String url;
        private String type;
        private String ext;
        /**
         * A FileExtType value (pdf, mp3, word).
         */
        private String extType;
        private long fileSize;
        /**
         * Local download state, set from the download manager.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getExt() {
            return ext;
        }

        public String getExtType() {
            return extType;
        }

        public long getFileSize() {
            return fileSize;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Status is the only field with a setter, so it alone can be changed through the public
         * API once the object exists.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
