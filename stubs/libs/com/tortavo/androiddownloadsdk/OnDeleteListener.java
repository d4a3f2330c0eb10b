// Stand-in for the QXC download SDK's delete callback (com.tortavo.androiddownloadsdk, vendor engine not available).
package com.tortavo.androiddownloadsdk;

public interface OnDeleteListener {
    void success(String fileName, Object extra);

    void error(String fileName, Object extra, int errorCode, String error);
}
