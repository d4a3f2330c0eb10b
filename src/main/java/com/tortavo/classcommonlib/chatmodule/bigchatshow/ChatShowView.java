/*
 * Shows a scrolling chat list whose rows are rendered by ChatShowAdapter and can be filtered to
 * own and staff messages. addChat posts each bean to the main thread and hands it to Chatmonitor,
 * which calls back with batches; addChatList then formats each bean once, wraps it in an entity,
 * appends it to allChatList and, for own or non-zero-type senders, to teaChatList, and feeds the
 * adapter according to the active filter. Positions in the active list double as adapter positions
 * in deletion and jump-to-message, so the adapter data has to mirror that list in order. initView
 * creates the adapter, monitor and listeners, and every other member relies on it having run
 * first.
 */
package com.tortavo.classcommonlib.chatmodule.bigchatshow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.utils.BarrageUtils;
import com.tortavo.classcommonlib.barragemodule.utils.ImEmojUtil;
import com.tortavo.classcommonlib.barragemodule.utils.UrlLinkUtil;
import com.tortavo.classcommonlib.chatmodule.ChatNewMsgView;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.ui.UIUtils;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ChatShowView extends BaseRelativeLayout {
    private RecyclerView chatRecyclerView;
    private ChatShowAdapter chatShowAdapter;
    private Chatmonitor chatmonitor;
    private ChatNewMsgView chatNewMsgView;

    /**
     * Every entity received; the same entity objects are shared with teaChatList and the adapter
     * data.
     */
    private List<MultipleItemEntity> allChatList = new ArrayList<MultipleItemEntity>();
    /**
     * Only entities sent by the user or by a sender whose type is not 0.
     */
    private List<MultipleItemEntity> teaChatList = new ArrayList<MultipleItemEntity>();

    private boolean isOnlyLookTea = false;

    private HashMap emojMap;
    private OnChatShowListener onChatShowListener;

    /**
     * Handler on the main looper; all adapter changes requested from other threads go through it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Two separate runnables, so that removeCallbacks for the new-message scroll does not cancel a
     * pending filter-switch scroll, and the other way round.
     */
    private ChatShowView.MyRunable myRunable = new ChatShowView.MyRunable();
    private ChatShowView.MyRunable myRunable2 = new ChatShowView.MyRunable();
    private RelativeLayout mainlayout;

    /**
     * isNeedScrollBottom becomes false after a jump to a message and true again on the next user
     * scroll; isPositionMove makes onScrolled skip the scroll event caused by that jump.
     */
    private boolean isNeedScrollBottom = true;
    private boolean isPositionMove = false;
    private LinearLayoutManager layoutManager = null;
    private int curPositionIndex = -1;

    public ChatShowView(Context context) {
        super(context);
    }

    public ChatShowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChatShowView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    private void addChatList(List<ChatShowBean> chatShowBeans) {
        if (chatShowBeans == null) {
            return;
        }
        try {
            Iterator<ChatShowBean> iterator = chatShowBeans.iterator();
            boolean scrollToBottom = false;
            boolean hasSelfMsg = false;
            while (iterator.hasNext()) {
                ChatShowBean chatShowBean = iterator.next();
                // Formatting runs only once per bean: content comes from the JSON, emoji codes are
                // replaced, and the result is cached in setSs.
                if (chatShowBean.getSs() == null) {
                    String content = getChatContent(chatShowBean.getJsonMsg());
                    chatShowBean.updateUserInfo();
                    chatShowBean.setMessage(content);
                    String emojStr = BarrageUtils.replaceToEmoj(emojMap, chatShowBean.getMessage());
                    SpannableString spannableString;
                    // Type 0 senders get plain text; for everyone else, URLs become links that
                    // report through onUrlClick.
                    if (chatShowBean.getType() != 0) {
                        //老师、助教的消息中链接可点击
                        spannableString = UrlLinkUtil.getLinkString(emojStr, new UrlLinkUtil.OnUrlLinkUtilListener() {
                            @Override
                            public void onUrlClick(String url) {
                                if (onChatShowListener != null) {
                                    onChatShowListener.onUrlClick(url);
                                }
                            }
                        });
                    } else {
                        spannableString = new SpannableString(emojStr);
                    }
                    chatShowBean.setSs(ImEmojUtil.getEmojString(getContext(), spannableString, 50));
                }
                chatShowBean.isMe();
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(ChatShowAdapter.TYPE_LEFT)
                        .setField("item", chatShowBean)
                        .build();
                allChatList.add(entity);
                // The same test decides membership in teaChatList and whether the entity reaches
                // the adapter in staff-only mode.
                if (chatShowBean.isMe() || chatShowBean.getType() != 0) {
                    teaChatList.add(entity);
                }
                if (isOnlyLookTea) {
                    if (chatShowBean.isMe() || chatShowBean.getType() != 0) {
                        chatShowAdapter.addData(entity);
                    }
                } else {
                    chatShowAdapter.addData(entity);
                }
                // Overwritten on each pass, so only the last bean of the batch decides whether to
                // scroll or count.
                scrollToBottom = chatShowBean.isScrollToBottom();
                if (!hasSelfMsg) {
                    hasSelfMsg = chatShowBean.isMe();
                }
            }
            //消息过多时移除最早的部分
            if (chatShowAdapter.getData() != null && chatShowAdapter.getData().size() > 5000) {
                List<MultipleItemEntity> removeList = new ArrayList<MultipleItemEntity>(chatShowAdapter.getData().subList(0, 1000));
                chatShowAdapter.getData().removeAll(removeList);
                allChatList.removeAll(removeList);
                teaChatList.removeAll(removeList);
                chatShowAdapter.notifyItemRangeRemoved(0, 1000);
            }
            if (scrollToBottom) {
                // && binds tighter than ||: an own message always scrolls, while others scroll
                // only if the list sits at the bottom and no jump is active. Re-posting with a
                // 500ms delay turns several batches in quick succession into one scroll.
                if (isNeedScrollBottom && UIUtils.isSlideToBottom(chatRecyclerView) || hasSelfMsg) {
                    mainHandler.removeCallbacks(myRunable);
                    mainHandler.postDelayed(myRunable, 500L);
                } else {
                    // Counts every bean in the batch, including those hidden by the staff-only
                    // filter.
                    chatNewMsgView.addCount(chatShowBeans.size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the position the entity had before removal, or -1. The loop returns right after
     * list.remove, so the iterator is never advanced after the list changes.
     */
    private int delEntityById(String id, List<MultipleItemEntity> list) {
        if (list == null) {
            return -1;
        }
        int i = 0;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            MultipleItemEntity entity = (MultipleItemEntity) iterator.next();
            ChatShowBean chatShowBean = entity.getField("item");
            if ((chatShowBean != null) &&
                    (TextUtils.equals(chatShowBean.getId(),
                            id))) {
                list.remove(entity);
                return i;
            }
            i++;
        }

        return -1;
    }

    /**
     * Reads content.txt from the message JSON; any exception, including a missing "content"
     * object, yields an empty string.
     */
    public static String getChatContent(String jsonMsg) {
        try {
            JSONObject contentObject = JSON.parseObject(jsonMsg).getJSONObject("content");
            return contentObject.getString("txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Returns the list position of the match, or -1. Every entity scanned, up to and including the
     * match, gets atSelfClick set.
     */
    private int getChatIndexById(String id, List<MultipleItemEntity> list) {
        int i = 0;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            MultipleItemEntity entity = (MultipleItemEntity) iterator.next();
            ChatShowBean chatShowBean = entity.getField("item");
            // Marking every scanned entity means any earlier row that also has isAtSelf will show
            // the highlight once it is rebound.
            chatShowBean.setAtSelfClick(true);
            if (TextUtils.equals(chatShowBean.getId(), id))
                return i;
            i++;
        }
        return -1;
    }

    /**
     * Runs on the main thread; if initView has not created the monitor yet, the bean is dropped.
     */
    public void addChat(final ChatShowBean chatShowBean) {
        mainHandler.post(new Runnable() {
            public void run() {
                if (chatmonitor != null) {
                    chatmonitor.addChat(chatShowBean);
                }
            }
        });
    }

    /**
     * Replaces the adapter with a fresh empty one instead of clearing the old one's data.
     */
    public void clear() {
        allChatList.clear();
        teaChatList.clear();
        chatShowAdapter = new ChatShowAdapter(null);
        chatRecyclerView.setAdapter(chatShowAdapter);
    }

    /**
     * Both lists change at once on the calling thread. The adapter removal is posted to the main
     * thread and uses the index from the list that matches the active filter, which is only valid
     * while adapter data mirrors that list.
     */
    public void delChatMsgById(final String id) {
        final int allIndex = delEntityById(id, allChatList);
        final int teaIndex = delEntityById(id, teaChatList);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if ((isOnlyLookTea) && (teaIndex >= 0)) {
                        chatShowAdapter.remove(teaIndex);
                        return;
                    }
                    if ((!isOnlyLookTea) && (allIndex >= 0)) {
                        chatShowAdapter.remove(allIndex);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected int getLayoutId() {
        return R.layout.view_chatsend;
    }

    protected void initData() {
        this.emojMap = BarrageUtils.SaveEmojEng(Constant.EmojJSon1);
    }

    /**
     * Creates every collaborator that the public methods use; until it runs, those fields are
     * null.
     */
    protected void initView() {
        this.chatmonitor = new Chatmonitor(getContext());
        this.chatRecyclerView = findViewById(R.id.chat_recyclerview);
        this.chatNewMsgView = findViewById(R.id.chatNewMsgView);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.chatRecyclerView.setLayoutManager(this.layoutManager);
        this.chatShowAdapter = new ChatShowAdapter(null);
        this.chatRecyclerView.setAdapter(this.chatShowAdapter);
        this.mainlayout = findViewById(R.id.chat_main_layout);
        this.chatNewMsgView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                scrollToBottom();
            }
        });
        this.chatRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false leaves scrolling to the RecyclerView.
                if ((event.getAction() == MotionEvent.ACTION_UP) &&
                        (onChatShowListener != null)) {
                    onChatShowListener.onClick();
                }
                return false;
            }
        });
        this.chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (UIUtils.isSlideToBottom(chatRecyclerView)) {
                    chatNewMsgView.cleanCount();
                }
                // Consumes exactly one scroll event after scrollToChatById, so isNeedScrollBottom
                // stays false until the user scrolls again.
                if ((isPositionMove) && (curPositionIndex > -1)) {
                    isPositionMove = false;
                    return;
                }
                isNeedScrollBottom = true;
            }
        });
        this.chatmonitor.setOnChatMonitorListener(new Chatmonitor.OnChatMonitorListener() {
            public void onChatList(List<ChatShowBean> list) {
                addChatList(list);
            }
        });
    }

    public void lookAllChat() {
        this.isOnlyLookTea = false;
        // Refills the adapter from the full list and schedules a scroll to the bottom 200ms later.
        this.chatShowAdapter.getData().clear();
        this.chatShowAdapter.addData(this.allChatList);
        this.mainHandler.removeCallbacks(this.myRunable2);
        this.mainHandler.postDelayed(this.myRunable2, 200L);

    }

    public void lookTeaChat() {
        this.isOnlyLookTea = true;
        // Same as lookAllChat but refills from teaChatList and turns the staff-only filter on.
        this.chatShowAdapter.getData().clear();
        this.chatShowAdapter.addData(this.teaChatList);
        this.mainHandler.removeCallbacks(this.myRunable2);
        this.mainHandler.postDelayed(this.myRunable2, 200L);
    }

    public void scrollToBottom() {
        this.chatNewMsgView.cleanCount();
        if ((this.chatShowAdapter.getData() == null) || (this.chatShowAdapter.getData().size() == 0))
            return;
        // The last index; for 10 rows the list scrolls to position 9.
        this.chatRecyclerView.scrollToPosition(-1 + this.chatShowAdapter.getData().size());
    }

    /**
     * Looks the message up in the list that matches the active filter and uses that position in
     * the adapter. It then stops auto-scrolling and rebinds that row so its highlight appears. If
     * the id is not found, nothing scrolls and curPositionIndex stays -1.
     */
    public void scrollToChatById(String id) {
        this.curPositionIndex = -1;
        int i;
        if (this.isOnlyLookTea) {
            i = getChatIndexById(id, this.teaChatList);
        } else {
            i = getChatIndexById(id, this.allChatList);
        }
        if (i == -1)
            return;
        if ((this.chatShowAdapter.getData() == null) || (this.chatShowAdapter.getData().size() == 0))
            return;
        this.chatRecyclerView.scrollToPosition(i);
        this.curPositionIndex = i;
        this.isNeedScrollBottom = false;
        this.isPositionMove = true;
        this.chatShowAdapter.notifyItemChanged(i);
    }

    public void setBackGroundColor(int color) {
        this.mainlayout.setBackgroundColor(color);
    }

    public void setBackgroundResId(int resId) {
        this.mainlayout.setBackgroundResource(resId);
    }

    public void setOnChatShowListener(OnChatShowListener onChatShowListener) {
        this.onChatShowListener = onChatShowListener;
    }

    public static abstract interface OnChatShowListener {
        public abstract void onClick();

        public abstract void onUrlClick(String url);
    }

    /**
     * Shared body of both delayed scrolls; it also resets the new-message counter.
     */
    class MyRunable implements Runnable {
        MyRunable() {
        }

        public void run() {
            scrollToBottom();
        }
    }
}
