// Stand-in for the live SDK's StuRoomInfoBean (com.tortavo.classcommonlib.ui.update, not in the tree):
// the room info of a student's big live room, read with fastjson: {"data":{"title","begintime"}}.
package com.tortavo.classcommonlib.ui.update;

public class StuRoomInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String begintime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }
    }
}
