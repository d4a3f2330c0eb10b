/*
 * Holds recording settings under a single cc branch with an app part and a web part. It is shaped
 * like PlayEntity's cc branch but has its own nested classes. The app part carries id,
 * recordApiKey, recordVideoId, roomName, userName and userPassword strings, and the web part one
 * url. Each level can be null until set.
 */
package com.pellavia.yinji.video.moudle;

public class RecordEntity {

    private CcBean cc;

    public CcBean getCc() {
        return cc;
    }

    public void setCc(CcBean cc) {
        this.cc = cc;
    }

    /**
     * Separate from PlayEntity.CcBean; the two types are not interchangeable even where their
     * fields match.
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
         * Differs from PlayEntity's app part: recordApiKey, recordVideoId and roomName take the
         * place of liveId, recordId and roomId.
         */
        public static class AppBean {

            private String id;
            private String recordApiKey;
            private String recordVideoId;
            private String roomName;
            private String userName;
            private String userPassword;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRecordApiKey() {
                return recordApiKey;
            }

            public void setRecordApiKey(String recordApiKey) {
                this.recordApiKey = recordApiKey;
            }

            public String getRecordVideoId() {
                return recordVideoId;
            }

            public void setRecordVideoId(String recordVideoId) {
                this.recordVideoId = recordVideoId;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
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
         * One url string, as in PlayEntity's web part.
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
}
