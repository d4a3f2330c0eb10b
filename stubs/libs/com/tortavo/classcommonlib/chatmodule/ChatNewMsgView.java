// Stand-in for the live SDK's ChatNewMsgView (com.tortavo.classcommonlib.chatmodule, not in the tree):
// the "N new messages" badge of a chat list, hidden while the count is zero.
package com.tortavo.classcommonlib.chatmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ChatNewMsgView extends AppCompatTextView {
    private int count;

    public ChatNewMsgView(Context context) {
        super(context);
    }

    public ChatNewMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCount(int n) {
        count += n;
        setText(count + "条新消息");
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void cleanCount() {
        count = 0;
        setVisibility(View.GONE);
    }
}
