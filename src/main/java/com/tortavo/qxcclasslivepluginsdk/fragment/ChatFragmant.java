/*
 * Wraps a chat list view and a tip banner from its layout, forwarding chat operations to the list
 * and relaying their clicks to the host through OnChatFragmentListener. The host passes name,
 * token and a flag in through create; initData reads them back and hands them to the chat view's
 * init. An input view, plus open and enable flags, can be set at any time: they are stored in
 * fields and replayed onto the chat view in initView. After the views are wired, initView tells
 * the host through onChatInited that the fragment is ready.
 */
package com.tortavo.qxcclasslivepluginsdk.fragment;

import android.os.Bundle;
import android.view.View;

import com.tortavo.classcommonlib.chatmodule.InputEditView;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.frament.BaseFragment;
import com.tortavo.classcommonlib.toptip.TopTipView;
import com.tortavo.classcommonlib.ui.publisher.PublishShowView;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.qxcclasslivepluginsdk.view.chat.ChatView;

import java.util.List;

/**
 * Hosts the chat list and the top tip banner. Chat list calls made before initView has found
 * chatView are dropped, not queued.
 */
public class ChatFragmant extends BaseFragment {

    private ChatView chatView;
    /**
     * Both default to true, and initView only replays a false value, so a fragment left at the
     * defaults never calls updateOpenChat or updateEnableChat.
     */
    private boolean isChatOpen = true, isChatEnable = true;
    private OnChatFragmentListener onChatFragmentListener;
    private PublishShowView topTipView;
    private InputEditView chatEditView;

    /**
     * The bundle keys "name", "token" and "isTea" must match the ones initData reads back; a
     * renamed key silently yields null or false.
     */
    public static ChatFragmant create(String name, String token, boolean isTeaend) {
        ChatFragmant fragmant = new ChatFragmant();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("token", token);
        bundle.putBoolean("isTea",isTeaend);
        fragmant.setArguments(bundle);
        return fragmant;
    }

    public void setOnChatFragmentListener(OnChatFragmentListener onChatFragmentListener) {
        this.onChatFragmentListener = onChatFragmentListener;
    }

    /**
     * Kept in the field as well so that initView can attach it when this is called before the chat
     * view has been found.
     */
    public void setChatEdit(InputEditView chatEditView) {
        this.chatEditView = chatEditView;
        if (chatView != null) {
            chatView.setChatEditView(chatEditView);
        }
    }

    /**
     * A call with the value already held returns early. The new value is recorded even while
     * chatView is null, and initView applies it later if it is false.
     */
    public void setChatOpen(boolean chatEnable) {
        if(isChatOpen==chatEnable){
            return;
        }
        this.isChatOpen = chatEnable;
        if (chatView != null) {
            chatView.updateOpenChat(chatEnable);
        }
    }

    public void addHistoryChat(List<ChatShowBean> chatlists) {
        if (chatView != null) {
            chatView.addHistoryChat(chatlists);
        }
    }

    public void addChat(ChatShowBean chatShowBean) {
        if (chatView != null) {
            chatView.addChat(chatShowBean);
        }
    }

    public void delChat(String chatid) {
        if (chatView != null) {
            chatView.delChat(chatid);
        }
    }

    public void scrollToChatById(String id) {
        if (chatView != null) {
            chatView.scrollToChatById(id);
        }
    }


    /**
     * Same pattern as setChatOpen: no-op for an unchanged value, otherwise stored and pushed now
     * or replayed from initView.
     */
    public void setChatEnable(boolean isEnable) {
        if(isChatEnable==isEnable){
            return;
        }
        this.isChatEnable = isEnable;
        if (chatView != null) {
            chatView.updateEnableChat(isEnable);
        }
    }

    /**
     * Only the chat view is torn down here; the tip banner and the listener are left as they are.
     */
    public void destory() {
        if (chatView != null) {
            chatView.onDestroy();
        }
    }

    public void regainView() {
        if (chatView != null) {
            chatView.regainView();
        }
    }

    /**
     * The JSON payload and minimum time go to the banner before it is made visible; without the
     * banner both are discarded.
     */
    public void showTipMsg(long minTime, String jsonData) {
        if (topTipView != null) {
            topTipView.setJsonData(minTime, jsonData);
            showTipView();
        }
    }

    /**
     * INVISIBLE keeps the banner's space in the layout, unlike GONE.
     */
    public void hidenTipView() {
        if (topTipView != null) {
            topTipView.setVisibility(View.INVISIBLE);
        }
    }

    public void showTipView() {
        if (topTipView != null) {
            topTipView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reports false when the banner was never found, so callers need no null check.
     */
    public boolean isTopTipShow() {
        if (topTipView == null) {
            return false;
        } else {
            return topTipView.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmant_chat_view;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        String name = bundle.getString("name");
        String token = bundle.getString("token");
        // The flag stored as isTeaend in create becomes the third argument of init.
        boolean isPaas = bundle.getBoolean("isTea");
        // If chatView has not been looked up yet, init is skipped and is not retried later.
        if (chatView != null) {
            chatView.init(token, name, isPaas);
        }
    }

    @Override
    protected void initView() {
        chatView = mRootView.findViewById(R.id.chat_view);
        topTipView = mRootView.findViewById(R.id.publishShowView);
        // 设置聊天输入框组件
        if(chatEditView!=null){
            chatView.setChatEditView(chatEditView);
        }
        if (chatView != null) {
            // Replays flags changed before the view existed, for example a setChatEnable(false)
            // call made right after create.
            if (!isChatOpen) {
                chatView.updateOpenChat(false);
            }
            if (!isChatEnable) {
                chatView.updateEnableChat(false);
            }
        }
        // Listeners are attached before onChatInited fires, so a host reacting to it already
        // receives clicks.
        initEvent();
        if (onChatFragmentListener != null) {
            onChatFragmentListener.onChatInited();
        }
    }

    private void initEvent() {
        if (chatView != null) {
            // Each callback reads onChatFragmentListener at click time, so a listener set after
            // initView still receives events; onInited is not forwarded.
            chatView.setOnChatViewListener(new ChatView.OnChatViewListener() {
                @Override
                public void onInited() {

                }

                @Override
                public void onUrlClick(String url) {
                    if (onChatFragmentListener != null) {
                        onChatFragmentListener.tipUrlClick(url);
                    }
                }

                @Override
                public void onClick() {
                    if (onChatFragmentListener != null) {
                        onChatFragmentListener.onChatFragmentClick();
                    }
                }

                @Override
                public void onEditClick() {
                    if (onChatFragmentListener != null) {
                        onChatFragmentListener.onEditClick();
                    }
                }

                @Override
                public void onEmojClick() {
                    if (onChatFragmentListener != null) {
                        onChatFragmentListener.onEmojClick();
                    }
                }
            });
        }


        // URL clicks from the banner and from the chat list both reach the host through the same
        // tipUrlClick.
        topTipView.setOnTopTipViewListener(new TopTipView.OnTopTipViewListener() {
            @Override
            public void closeClick() {
                if (onChatFragmentListener != null) {
                    onChatFragmentListener.topViewClose();
                }
            }

            @Override
            public void onUrlClick(String url) {
                if (onChatFragmentListener != null) {
                    onChatFragmentListener.tipUrlClick(url);
                }
            }
        });
    }

    public interface OnChatFragmentListener {
        void tipUrlClick(String url);

        void topViewClose();

        void onChatFragmentClick();

        void onEmojClick();

        void onEditClick();

        void onChatInited();
    }
}
