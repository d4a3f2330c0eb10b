package com.pellavia.yinji.mine.moudle;

import java.util.List;

/**
 * The user's course groups; each item is a QQ/WeChat group or official account to join.
 */
public class GroupEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A group to join: type is an AddGroupType code; key joins a QQ group, qrCodeUrl shows a WeChat code.
     */
    public static class ListBean {
        private String id;
        private int type;
        private String key;
        private String number;
        private String explain;
        private String qrCodeUrl;
        private String mpUrl;
        private boolean hasUpdate;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getKey() {
            return key;
        }

        public String getNumber() {
            return number;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public String getMpUrl() {
            return mpUrl;
        }

        public boolean isHasUpdate() {
            return hasUpdate;
        }
    }
}
