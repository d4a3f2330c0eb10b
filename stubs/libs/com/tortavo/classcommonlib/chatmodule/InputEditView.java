// Stand-in for the live SDK's InputEditView (com.tortavo.classcommonlib.chatmodule, not in the tree):
// the chat input box that a ChatView is given to send from.
package com.tortavo.classcommonlib.chatmodule;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class InputEditView extends AppCompatEditText {

    public InputEditView(Context context) {
        super(context);
    }

    public InputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
