// Stand-in for the live SDK's ChatGifUtils (com.tortavo.classcommonlib.chatmodule, not in the tree):
// the vendor's table of animated chat stickers and their GIF art is not in the tree, so every
// sticker name is drawn with one placeholder picture.
package com.tortavo.classcommonlib.chatmodule;

import com.tortavo.classcommonlib.R;

public class ChatGifUtils {

    public static int getGifResId(String name) {
        return R.drawable.chat_gif_placeholder;
    }
}
