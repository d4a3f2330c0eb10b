// Stand-in for the live SDK's RankingAdatarBean (com.tortavo.classcommonlib.ui.update, not in the tree):
// the signed address that the ranking's avatars are asked from: {"content":{"sign","timestamp","address"}}.
package com.tortavo.classcommonlib.ui.update;

public class RankingAdatarBean {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private String sign;
        private String timestamp;
        private String address;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
