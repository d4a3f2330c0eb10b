/*
 * Receives a successful result: the response text, or a download's saved path.
 */
package com.tortavo.classcommonlib.net.calback;

public interface ISuccess {
    void onSuccess(String response);
}
