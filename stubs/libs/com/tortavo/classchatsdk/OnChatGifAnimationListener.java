// Stand-in for the live SDK chat client's sticker animation listener (com.tortavo.classchatsdk, not in
// the tree).
package com.tortavo.classchatsdk;

public interface OnChatGifAnimationListener {
    void onChatGifAnim(String gifUrl);
}
