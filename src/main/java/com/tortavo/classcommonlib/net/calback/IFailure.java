/*
 * Callback for a request that produced no usable result, such as a transport error or a download
 * write error.
 */
package com.tortavo.classcommonlib.net.calback;

public interface IFailure {
    void onFailure();
}
