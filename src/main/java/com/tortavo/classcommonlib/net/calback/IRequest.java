/*
 * Brackets a request: onRequestStart before it is queued, onRequestEnd after its outcome is
 * reported.
 */
package com.tortavo.classcommonlib.net.calback;

public interface IRequest {
    void onRequestStart();

    void onRequestEnd();
}
