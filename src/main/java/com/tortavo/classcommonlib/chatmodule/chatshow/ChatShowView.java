/*
 * Shows a scrolling chat list inside a layout. initData loads the emoji table and initView wires a
 * RecyclerView to a ChatShowAdapter; addChat and addSysChat rely on both. addChat hops to the main
 * thread, turns the message JSON into emoji-styled text and appends it as a left or right row. It
 * trims the list once it grows past 5000 rows and schedules a delayed smooth scroll when the
 * reader is at the bottom or sent the message. One shared Runnable is cancelled and reposted each
 * time, so a burst of messages produces a single scroll.
 */
package com.tortavo.classcommonlib.chatmodule.chatshow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.utils.BarrageUtils;
import com.tortavo.classcommonlib.barragemodule.utils.ImEmojUtil;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.ui.UIUtils;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

import java.util.HashMap;
import java.util.List;

public class ChatShowView extends BaseRelativeLayout {
    /**
     * Emoji lookup built in initData and passed to BarrageUtils when message text is converted.
     */
    private HashMap emojMap;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance is reused so removeCallbacks can cancel a pending scroll before a new one
     * is posted.
     */
    private MyRunable myRunable = new MyRunable();
    private ChatShowAdapter chatShowAdapter;
    private RecyclerView chatRecyclerView;
    private RelativeLayout mainlayout;

    /**
     * Reads content.txt from the message JSON. If parsing or the content lookup throws, the
     * exception is printed and the initial empty string is returned.
     */
    public static String getChatContent(String jsonMsg) {
        String content = "";
        try {
            JSONObject jsonObject = JSON.parseObject(jsonMsg);
            JSONObject contentObject = jsonObject.getJSONObject("content");
            content = contentObject.getString("txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public void addChat(final ChatShowBean chatShowBean) {
        // Posting to the main looper lets callers on any thread add messages, while list and
        // adapter changes still happen on the UI thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // When no styled text exists yet, the plain message is first taken from the JSON.
                if (chatShowBean.getSs() == null) {
                    String content = getChatContent(chatShowBean.getJsonMsg());
                    chatShowBean.setMessage(content);
                    String emojText = BarrageUtils.replaceToEmoj(emojMap, chatShowBean.getMessage());
                    SpannableString ss = ImEmojUtil.getEmojString(getContext(), emojText, 50);
                    chatShowBean.setSs(ss);
                }
                // The styled text is then rebuilt from the message on every call, so a span set
                // before addChat is replaced by one built from getMessage.
                String emojText = BarrageUtils.replaceToEmoj(emojMap, chatShowBean.getMessage());
                SpannableString ss = ImEmojUtil.getEmojString(getContext(), emojText, 50);
                chatShowBean.setSs(ss);
                int itemType = chatShowBean.isMe() ? ChatShowAdapter.TYPE_RIGHT : ChatShowAdapter.TYPE_LEFT;
                MultipleItemEntity mei = MultipleItemEntity.builder().setItemType(itemType).setField("item", chatShowBean).build();
                chatShowAdapter.addData(mei);
                // Once the list exceeds 5000 rows, the oldest 1000 are removed and announced as a
                // range starting at 0; adding row 5001, for example, brings the list back to 4001.
                if (chatShowAdapter.getData() != null && chatShowAdapter.getData().size() > 5000) {
                    List<MultipleItemEntity> list = chatShowAdapter.getData().subList(0, 1000);
                    chatShowAdapter.getData().removeAll(list);
                    chatShowAdapter.notifyItemRangeRemoved(0, 1000);
                }
                // The list auto-scrolls only if it already shows its end or the message is the
                // user's own, so reading older messages is not interrupted.
                if (UIUtils.isSlideToBottom(chatRecyclerView) || chatShowBean.isMe()) {
                    mainHandler.removeCallbacks(myRunable);
                    mainHandler.postDelayed(myRunable, 500);
                }
            }
        });
    }

    /**
     * Unlike addChat, this runs on the calling thread, so call it on the main thread. System rows
     * scroll only when the list is already at the bottom.
     */
    public void addSysChat(String name, int type, String jsonMsg) {
        ChatSysBean chatShowBean = new ChatSysBean(name, type, jsonMsg);
        MultipleItemEntity mei = MultipleItemEntity.builder().setItemType(ChatShowAdapter.TYPE_SYSTEM).setField("item", chatShowBean).build();
        chatShowAdapter.addData(mei);
        if (chatShowAdapter.getData() != null && chatShowAdapter.getData().size() > 5000) {
            List<MultipleItemEntity> list = chatShowAdapter.getData().subList(0, 1000);
            chatShowAdapter.getData().removeAll(list);
            chatShowAdapter.notifyItemRangeRemoved(0, 1000);
        }
        if (UIUtils.isSlideToBottom(chatRecyclerView)) {
            mainHandler.removeCallbacks(myRunable);
            mainHandler.postDelayed(myRunable, 500);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chatsend;
    }

    @Override
    protected void initData() {
        emojMap = BarrageUtils.SaveEmojEng(Constant.EmojJSon1);
    }

    @Override
    protected void initView() {
        chatRecyclerView = findViewById(R.id.chat_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        chatRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with null data, which scrollToBottom guards against.
        chatShowAdapter = new ChatShowAdapter(null);
        chatRecyclerView.setAdapter(chatShowAdapter);
        mainlayout = findViewById(R.id.chat_main_layout);
    }

    class MyRunable implements Runnable {
        @Override
        public void run() {
            // The last row is looked up at run time, so the scroll lands on the newest message
            // even if more arrived during the delay.
            chatRecyclerView.smoothScrollToPosition(chatShowAdapter.getData().size() - 1);
        }
    }

    /**
     * Jumps to the last row without animation and does nothing for a null or empty list.
     */
    public void scrollToBottom() {
        if (chatShowAdapter.getData() == null) {
            return;
        }
        if (chatShowAdapter.getData().size() == 0) {
            return;
        }
        chatRecyclerView.scrollToPosition(chatShowAdapter.getData().size() - 1);
    }

    public void setBackGroundColor(int color) {
        mainlayout.setBackgroundColor(color);
    }

    public void setBackgroundResId(int id) {
        mainlayout.setBackgroundResource(id);
    }

    public ChatShowView(Context context) {
        super(context);
    }

    public ChatShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
