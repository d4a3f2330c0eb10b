// Stand-in for the live SDK chat client's message-deleted listener (com.tortavo.classchatsdk, not in
// the tree).
package com.tortavo.classchatsdk;

public interface OnMsgDelRqListener {
    void onMsgDelRq(String id);
}
