/*
 * It is an IOException, so it travels through OkHttp and Retrofit to onError; showToast says
 * whether ApiSubscriber shows its message.
 */
package com.pellavia.yinji.http;

import java.io.IOException;

public final class LoginRequiredException extends IOException {
    private final boolean showToast;

    public LoginRequiredException(String message, boolean showToast) {
        super(message);
        this.showToast = showToast;
    }

    public boolean getShowToast() {
        return showToast;
    }
}
