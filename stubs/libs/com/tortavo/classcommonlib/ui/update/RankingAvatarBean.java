// Stand-in for the live SDK's RankingAvatarBean (com.tortavo.classcommonlib.ui.update, not in the tree):
// the ranking users' avatars, {"data":[{"id","name","avatar","frame"}]}; its entries are also kept as
// JSON and read back with fastjson.
package com.tortavo.classcommonlib.ui.update;

import java.util.List;

public class RankingAvatarBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String avatar;
        private String frame;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getFrame() {
            return frame;
        }

        public void setFrame(String frame) {
            this.frame = frame;
        }
    }
}
