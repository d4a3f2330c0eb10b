// Stand-in for the live SDK's Chatmonitor (com.tortavo.classcommonlib.chatmodule.bigchatshow, not in
// the tree), which gathers incoming chat messages for the list: each message is handed on to the
// listener at once, as a batch of one.
package com.tortavo.classcommonlib.chatmodule.bigchatshow;

import android.content.Context;

import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;

import java.util.Collections;
import java.util.List;

public class Chatmonitor {
    private OnChatMonitorListener onChatMonitorListener;

    public interface OnChatMonitorListener {
        void onChatList(List<ChatShowBean> list);
    }

    public Chatmonitor(Context context) {
    }

    public void setOnChatMonitorListener(OnChatMonitorListener onChatMonitorListener) {
        this.onChatMonitorListener = onChatMonitorListener;
    }

    public void addChat(ChatShowBean chatShowBean) {
        if (onChatMonitorListener != null) {
            onChatMonitorListener.onChatList(Collections.singletonList(chatShowBean));
        }
    }
}
