/*
 * Holds one order-payment result as plain mutable fields: a type string, a string named ali, and a
 * nested WechatBean of strings named for their values. Every member is a plain getter or setter
 * with no validation, so each field stays null until set. Nothing here links type to whether ali
 * or wechat is filled, so readers must null-check both.
 */
package com.pellavia.yinji.home.moudle;

public class ActualOrderEntity {

    private String ali;
    private String type;
    /**
     * Null until set; the getter returns this same instance, so changes made through it show in
     * this entity.
     */
    private WechatBean wechat;

    public String getAli() {
        return ali;
    }

    public String getType() {
        return type;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    public void setAli(String ali) {
        this.ali = ali;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWechat(WechatBean wechat) {
        this.wechat = wechat;
    }

    /**
     * Static nested, so it can be created without an outer ActualOrderEntity. All fields but
     * codeUrl are strings, so number-like values such as timestamp stay as text and are never
     * parsed here.
     */
    public static class WechatBean {

        private String appId;
        private String timestamp;
        private String nonceStr;
        private String packageStr;
        private String paySign;
        private String signType;
        private String partnerId;
        private String prePayId;
        /**
         * Declared as Object rather than String, so it holds whatever value was assigned; callers
         * must check its runtime type before casting.
         */
        private Object codeUrl;

        public String getAppId() {
            return appId;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getSignType() {
            return signType;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrePayId() {
            return prePayId;
        }

        public Object getCodeUrl() {
            return codeUrl;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setPackageStr(String packageStr) {
            this.packageStr = packageStr;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPrePayId(String prePayId) {
            this.prePayId = prePayId;
        }

        public void setCodeUrl(Object codeUrl) {
            this.codeUrl = codeUrl;
        }
    }
}
