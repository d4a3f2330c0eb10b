// Stand-in for the live SDK chat client's listener (com.tortavo.classchatsdk, not in the tree).
package com.tortavo.classchatsdk;

public interface OnChatClientListener {
    void onChatMsg(String id, String name, String msg, String type, String time, String dev, String userId);

    void onError(int error, String msg);

    void onLoginRs(String errorcode, String errormsg, String result);
}
