/*
 * Nests playback settings in two independent branches, cc and qx, each split into an app part and
 * a web part. The cc app part carries id, liveId, recordId, roomId, userName and userPassword
 * strings, and its web part a url. The qx app part carries a token, and its web part h5Url and
 * url. Any level may be null, so readers must check each step, for example getCc() and then
 * getApp() before getRoomId().
 */
package com.pellavia.yinji.video.moudle;

public class PlayEntity {

    private CcBean cc;
    private QxBean qx;

    public CcBean getCc() {
        return cc;
    }

    public void setCc(CcBean cc) {
        this.cc = cc;
    }

    public QxBean getQx() {
        return qx;
    }

    public void setQx(QxBean qx) {
        this.qx = qx;
    }

    /**
     * Groups the app and web settings of the cc branch; either may be null on its own.
     */
    public static class CcBean {

        private AppBean app;
        private WebBean web;

        public AppBean getApp() {
            return app;
        }

        public void setApp(AppBean app) {
            this.app = app;
        }

        public WebBean getWeb() {
            return web;
        }

        public void setWeb(WebBean web) {
            this.web = web;
        }

        /**
         * Six string fields returned exactly as set, without checks.
         */
        public static class AppBean {

            private String id;
            private String liveId;
            private String recordId;
            private String roomId;
            private String userName;
            private String userPassword;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLiveId() {
                return liveId;
            }

            public void setLiveId(String liveId) {
                this.liveId = liveId;
            }

            public String getRecordId() {
                return recordId;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserPassword() {
                return userPassword;
            }

            public void setUserPassword(String userPassword) {
                this.userPassword = userPassword;
            }
        }

        /**
         * Holds one url string for the cc branch.
         */
        public static class WebBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Same app and web split as CcBean, but with different nested types, so values from one branch
     * cannot be assigned to the other.
     */
    public static class QxBean {

        private AppEntity app;
        private WebEntity web;

        public AppEntity getApp() {
            return app;
        }

        public void setApp(AppEntity app) {
            this.app = app;
        }

        public WebEntity getWeb() {
            return web;
        }

        public void setWeb(WebEntity web) {
            this.web = web;
        }

        /**
         * Holds only a token string.
         */
        public static class AppEntity {

            private String token;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }
        }

        /**
         * Keeps h5Url and url as two separate strings; nothing here chooses between them.
         */
        public static class WebEntity {

            private String h5Url;
            private String url;

            public String getH5Url() {
                return h5Url;
            }

            public void setH5Url(String h5Url) {
                this.h5Url = h5Url;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
