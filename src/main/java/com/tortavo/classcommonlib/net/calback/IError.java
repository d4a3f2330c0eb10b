/*
 * Callback for a reply outside 2xx, given its HTTP status code and message.
 */
package com.tortavo.classcommonlib.net.calback;

public interface IError {
    void onError(int code, String msg);
}
