/*
 * Holds one chat message and derives display data from its raw JSON. parseJson fills the sender
 * fields from a server object. It then runs updateUserInfo, which reads avatar, hat, VIP and extra
 * data from the message's "exparam" object, and update, which reads the content type and, for
 * stickers, the sticker resource. The constructors set the sender fields but run only update, so
 * the profile fields stay null unless updateUserInfo is called. Adapters and ChatShowView read and
 * write the display fields (message, ss, index, mention flags) through the accessors.
 */
package com.tortavo.classcommonlib.chatmodule.chatshow;

import android.text.SpannableString;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.chatmodule.ChatGifUtils;

public class ChatShowBean {

    /**
     * 消息内容类型
     */
    public static final int MSG_TYPE_NORMAL = 1;
    /**
     * Content types are compared against the "type" value that update reads from the message JSON;
     * the adapters draw any other number as text.
     */
    public static final int MSG_TYPE_GIF = 10;
    public static final int MSG_TYPE_IMAGE = 11;

    /**
     * 聊天类型
     */
    public static final int CHAT_TYPE_NORMAL = 1;
    /**
     * Same value as MSG_TYPE_GIF; update uses it to decide when to look up a sticker.
     */
    public static final int CHAT_TYPE_GIF = 10;

    public static final int TYPE_STUDENT = 1;
    public static final int TYPE_TEACHER = 2;
    public static final int TYPE_ADMIN = 3;

    private String userId;
    private String name;
    private int type;
    private String jsonMsg;
    private String message;
    private boolean isMe = false;
    private long time;
    private String uuid;
    private String id;
    private boolean isScrollToBottom = true;//是否要自动到最底部 默认为true

    /**
     * Styled text shown in the bubble; ChatShowView builds it from message.
     */
    private SpannableString ss;
    /**
     * 头像
     */
    private String headUrl;
    /**
     * vip图标
     */
    private String vipType;
    /**
     * 自定义头像
     */
    private String headBgUrl;

    /**
     * 拓展数据
     */
    private String extraData;

    /**
     * Row number shown by the list adapter; it stays 0 unless set.
     */
    private int index = 0;

    public ChatShowBean() {
    }

    /**
     * The copy is rebuilt from the sender fields and the raw JSON, and its constructor reruns
     * update, so the content type and sticker id are re-derived. Message, ss, profile fields, id,
     * index, the deletion flag and the mention flags are not carried over and start at their
     * defaults.
     */
    public ChatShowBean copy() {
        return new ChatShowBean(userId, name, type, jsonMsg, isMe, time, isScrollToBottom);
    }

    /** 是否有人@自己 **/
    private boolean isAtSelf = false;
    /** 点击的是否是at我的**/
    private boolean isAtSelfClick = false;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVipType() {
        return vipType;
    }

    public String getHeadBgUrl() {
        return headBgUrl;
    }

    public String getExtraData() {
        return extraData;
    }

    public SpannableString getSs() {
        return ss;
    }

    public void setSs(SpannableString ss) {
        this.ss = ss;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getId() {
        return id;
    }


    public boolean isAtSelf() {
        return isAtSelf;
    }

    public boolean isAtSelfClick() {
        return isAtSelfClick;
    }

    public void setAtSelf(boolean atSelf) {
        isAtSelf = atSelf;
    }

    public void setAtSelfClick(boolean atSelfClick) {
        isAtSelfClick = atSelfClick;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private int contentType = MSG_TYPE_NORMAL;
    private boolean isDel = false;
    private int gifResId;


    public String getJsonMsg() {
        return jsonMsg;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public boolean isMe() {
        return isMe;
    }

    public int getContentType() {
        return contentType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public boolean isScrollToBottom() {
        return isScrollToBottom;
    }

    public String getMessage() {
        return message;
    }

    public int getGifResId() {
        return gifResId;
    }

    public void setGifResId(int gifResId) {
        this.gifResId = gifResId;
    }

    public void parseJson(JSONObject json) {
        // The type arrives as a string and is parsed as an int. A missing or non-numeric value
        // throws NumberFormatException out of this method before any later field is set.
        jsonMsg = json.getString("msg");
        type = Integer.parseInt(json.getString("type"));
        // Time is reset rather than read from the JSON, and id falls back to an empty string when
        // its key is absent.
        time = 0;
        name = json.getString("name");
        userId = json.getString("userid");
        id = "";

        if (json.containsKey("id")) {
            id = json.getString("id");
        }
        // The mention flag is cleared on every parse, while the click flag keeps its value.
        isAtSelf = false;
        //更新用户信息
        updateUserInfo();
        update();
    }

    public void update() {
        // Without raw JSON, the content type keeps its current value, which is MSG_TYPE_NORMAL by
        // default.
        if (jsonMsg == null){
            return;
        }
        try {
            JSONObject jsonObject = null;
            jsonObject = JSON.parseObject(jsonMsg);
            // A missing "type" key makes getInteger return null and intValue throw. The catch
            // below swallows this, so the earlier content type stays.
            contentType = jsonObject.getInteger("type").intValue();
            if (contentType == CHAT_TYPE_GIF) {
                if (jsonObject.containsKey("content")) {
                    JSONObject content = jsonObject.getJSONObject("content");
                    if (content != null) {
                        String txt = content.getString("txt");
                        if (txt != null) {
                            // The sticker text is trimmed before lookup, so " abc " and "abc" map
                            // to the same resource. If content or txt is missing, gifResId keeps
                            // its old value.
                            gifResId = ChatGifUtils.getGifResId(txt.trim());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON is only logged, so a bad message still yields a usable bean.
            e.printStackTrace();
        }
    }

    public void updateUserInfo() {
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(jsonMsg);
            // Each profile field is overwritten only when its key is present, so absent keys keep
            // values from an earlier call. Any exception, including the one from a null or
            // unparsable jsonMsg, is caught and printed.
            if (jsonObject.containsKey("exparam")) {
                JSONObject content = jsonObject.getJSONObject("exparam");
                if (content.containsKey("viptype")) {
                    vipType = content.getString("viptype");
                }
                if (content.containsKey("headurl")) {
                    headUrl = content.getString("headurl");
                }
                if (content.containsKey("bgurl")) {
                    headBgUrl = content.getString("bgurl");
                }
                if (content.containsKey("extraData")) {
                    extraData = content.getString("extraData");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This constructor leaves isScrollToBottom at its default of true.
     */
    public ChatShowBean(String userId, String name, int type, String jsonMsg, boolean isMe, long time) {
        this.userId = userId;
        this.name = name;
        this.type = type;
        this.jsonMsg = jsonMsg;
        this.isMe = isMe;
        this.time = time;
        update();
    }

    public ChatShowBean(String userId, String name, int type, String jsonMsg, boolean isMe, long time, boolean isScrollToBottom) {
        this.userId = userId;
        this.name = name;
        this.type = type;
        this.jsonMsg = jsonMsg;
        this.isMe = isMe;
        this.time = time;
        this.isScrollToBottom = isScrollToBottom;
        update();
    }

}
