// Stand-in for the live SDK's PlayRoomInfo (com.tortavo.classcommonlib.ui.update, not in the tree): the
// room info of a playback, read with fastjson: {"content":{"title","beginTime","teacherinfo"}}.
package com.tortavo.classcommonlib.ui.update;

public class PlayRoomInfo {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private String title;
        private String beginTime;
        private String teacherinfo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getTeacherinfo() {
            return teacherinfo;
        }

        public void setTeacherinfo(String teacherinfo) {
            this.teacherinfo = teacherinfo;
        }
    }
}
