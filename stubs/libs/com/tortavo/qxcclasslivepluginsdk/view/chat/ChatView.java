// Stand-in for the live SDK's ChatView (com.tortavo.qxcclasslivepluginsdk.view.chat, not in the tree):
// the live room's chat panel, here the SDK's own chat list (chatmodule.bigchatshow.ChatShowView)
// fed with the messages the fragment hands on; the input box given to it is enabled or not as the
// room allows chat.
package com.tortavo.qxcclasslivepluginsdk.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tortavo.classcommonlib.chatmodule.InputEditView;
import com.tortavo.classcommonlib.chatmodule.bigchatshow.ChatShowView;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;

import java.util.List;

public class ChatView extends FrameLayout {
    private final ChatShowView chatShowView;
    private InputEditView chatEditView;
    private OnChatViewListener onChatViewListener;
    private boolean isEnable = true;

    public interface OnChatViewListener {
        void onInited();

        void onUrlClick(String url);

        void onClick();

        void onEditClick();

        void onEmojClick();
    }

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chatShowView = new ChatShowView(context);
        addView(chatShowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        chatShowView.setOnChatShowListener(new ChatShowView.OnChatShowListener() {
            @Override
            public void onClick() {
                if (onChatViewListener != null) {
                    onChatViewListener.onClick();
                }
            }

            @Override
            public void onUrlClick(String url) {
                if (onChatViewListener != null) {
                    onChatViewListener.onUrlClick(url);
                }
            }
        });
    }

    public void init(String token, String name, boolean isPaas) {
        if (onChatViewListener != null) {
            onChatViewListener.onInited();
        }
    }

    public void setOnChatViewListener(OnChatViewListener onChatViewListener) {
        this.onChatViewListener = onChatViewListener;
    }

    public void setChatEditView(InputEditView chatEditView) {
        this.chatEditView = chatEditView;
        chatEditView.setEnabled(isEnable);
        chatEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChatViewListener != null) {
                    onChatViewListener.onEditClick();
                }
            }
        });
    }

    public void updateOpenChat(boolean open) {
        chatShowView.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    public void updateEnableChat(boolean enable) {
        isEnable = enable;
        if (chatEditView != null) {
            chatEditView.setEnabled(enable);
        }
    }

    public void addHistoryChat(List<ChatShowBean> chatlists) {
        for (ChatShowBean chatShowBean : chatlists) {
            chatShowView.addChat(chatShowBean);
        }
    }

    public void addChat(ChatShowBean chatShowBean) {
        chatShowView.addChat(chatShowBean);
    }

    public void delChat(String chatid) {
        chatShowView.delChatMsgById(chatid);
    }

    public void scrollToChatById(String id) {
        chatShowView.scrollToChatById(id);
    }

    public void regainView() {
        chatShowView.scrollToBottom();
    }

    public void onDestroy() {
        chatShowView.clear();
    }
}
