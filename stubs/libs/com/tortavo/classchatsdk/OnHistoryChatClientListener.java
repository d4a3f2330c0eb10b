// Stand-in for the live SDK chat client's history listener (com.tortavo.classchatsdk, not in the tree).
package com.tortavo.classchatsdk;

import com.alibaba.fastjson.JSONArray;

public interface OnHistoryChatClientListener {
    void onHistoryChatMsg(JSONArray jsonArray);
}
