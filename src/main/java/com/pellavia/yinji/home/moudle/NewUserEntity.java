/*
 * Carries a url string plus two independent flags, hasNewUser and hasReceive; both flags default
 * to false and the url to null until a setter or binder fills them.
 */
package com.pellavia.yinji.home.moudle;

public class NewUserEntity {

    private String url;
    private boolean hasNewUser;
    private boolean hasReceive;

    public String getUrl() {
        return url;
    }

    public boolean isHasNewUser() {
        return hasNewUser;
    }

    public boolean isHasReceive() {
        return hasReceive;
    }

    public void setHasNewUser(boolean hasNewUser) {
        this.hasNewUser = hasNewUser;
    }

    public void setHasReceive(boolean hasReceive) {
        this.hasReceive = hasReceive;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
