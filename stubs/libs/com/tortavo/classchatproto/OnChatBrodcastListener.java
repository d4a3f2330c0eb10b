// Stand-in for the live SDK chat protocol's broadcast listener (com.tortavo.classchatproto, not in the
// tree): a room broadcast of a type with its list, and its end.
package com.tortavo.classchatproto;

import com.alibaba.fastjson.JSONArray;

public interface OnChatBrodcastListener {
    void onChatBrodcast(String type, JSONArray list);

    void onChatStop(String type);
}
