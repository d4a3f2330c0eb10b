// Stand-in for the live SDK's chat client (com.tortavo.classchatsdk.ChatClient, not in the tree), which
// logs in to the live vendor's chat server over its own protocol. No chat server is here: connect
// remembers who connected and reports a connection error to the client listener (-1), nothing is
// sent, and no server line is in use.
package com.tortavo.classchatsdk;

import com.tortavo.classchatproto.OnChatBrodcastListener;
import com.tortavo.classcommonlib.lines.Line;

public class ChatClient {
    public static final int ERROR_NO_CHAT_SERVER = -1;

    private String userId;
    private OnChatClientListener onChatClientListener;

    public void setOnChatClientListener(OnChatClientListener onChatClientListener) {
        this.onChatClientListener = onChatClientListener;
    }

    public void setOnHistoryChatClientListener(OnHistoryChatClientListener listener) {
    }

    public void setOnMsgDelRqListener(OnMsgDelRqListener listener) {
    }

    public void setOnChatGifAnimationListener(OnChatGifAnimationListener listener) {
    }

    public void setOnChatBrodcastListener(OnChatBrodcastListener listener) {
    }

    public void connect(String userId, String name, String token, String url) {
        this.userId = userId;
        if (onChatClientListener != null) {
            onChatClientListener.onError(ERROR_NO_CHAT_SERVER, "no chat server: " + url);
        }
    }

    public boolean isUserSelf(String uid) {
        return uid != null && uid.equals(userId);
    }

    public Line getLine() {
        return null;
    }

    public void sendMsg(int type, String msg, String headUrl, String vipType, String headBgUrl) {
    }

    public void destory() {
        userId = null;
    }
}
