// Stand-in for the live SDK's ChatSysBean (com.tortavo.classcommonlib.chatmodule.chatshow, not in the
// tree): a system row of the chat list, showing the message's content text.
package com.tortavo.classcommonlib.chatmodule.chatshow;

import android.text.SpannableString;

public class ChatSysBean extends ChatShowBean {

    public ChatSysBean(String name, int type, String jsonMsg) {
        super("", name, type, jsonMsg, false, 0);
        String content = ChatShowView.getChatContent(jsonMsg);
        setMessage(content == null ? "" : content);
        setSs(new SpannableString(getMessage()));
    }
}
