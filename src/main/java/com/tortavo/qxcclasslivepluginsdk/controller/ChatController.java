/*
 * Wraps two chat connections, a main room client and a second client joined separately through
 * connectMasterChat, and turns their callbacks into ChatShowBean objects for a single
 * OnChatControllerListener. The constructor creates both clients and registers all their callbacks
 * at once. Each handler reads the listener fields when it fires, so listeners set later still
 * receive events. A caller sets listeners, calls one of the connect overloads (the six-argument
 * one also stores the avatar, vip and background values that sendMsg attaches), sends through the
 * main client only, and calls onDestroy to shut both clients down.
 */
package com.tortavo.qxcclasslivepluginsdk.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classchatproto.OnChatBrodcastListener;
import com.tortavo.classchatsdk.ChatClient;
import com.tortavo.classchatsdk.OnChatClientListener;
import com.tortavo.classchatsdk.OnChatGifAnimationListener;
import com.tortavo.classchatsdk.OnHistoryChatClientListener;
import com.tortavo.classchatsdk.OnMsgDelRqListener;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.utils.BarrageUtils;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.utils.TokenParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatController {
    private Context context;
    /**
     * Both clients report to the same controller listener, so that listener cannot tell which
     * connection a message, deletion or error came from.
     */
    private ChatClient chatClient, masterChatClient;
    private HashMap emojMap;
    private OnChatControllerListener onChatControllerListener;
    private boolean isInitHistory = false;
    private String roomUserId;
    private boolean isTea;
    private String token;
    private String name;
    private OnChatGifAnimationListener onChatGifAnimationListener;//聊天框动画的监听
    private String headUrl;
    private String vipType;
    private String headBgUrl;

    /**
     * Set to true on the main client's login response; nothing in this class sets it back to
     * false.
     */
    private boolean isConnected = false;//聊天服务器是否连接成功

    private OnChatBrodcastListener onChatBrodcastListener;//广播监听

    public interface OnChatControllerListener {
        void onDelChat(String id);

        void onHistoryChat(List<ChatShowBean> chatShowBeanList);

        void onChatMsg(ChatShowBean chatShowBean);

        void onError(int error, String msg);
    }

    public void setOnChatBrodcastListener(OnChatBrodcastListener onChatBrodcastListener) {
        this.onChatBrodcastListener = onChatBrodcastListener;
    }

    public ChatController(Context context) {
        this.context = context;
        emojMap = BarrageUtils.SaveEmojEng(Constant.EmojJSon1);
        chatClient = new ChatClient();
        masterChatClient = new ChatClient();
        // Callbacks are registered once here, and each handler checks its listener field at call
        // time, so setOnChatControllerListener may be called before or after construction
        // finishes.
        initEvent();
    }

    public void setOnChatControllerListener(OnChatControllerListener onChatControllerListener) {
        this.onChatControllerListener = onChatControllerListener;
    }

    /**
     * The self flag comes from the main client's user check, even for messages from the master
     * client. type must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException on null or on text such as "abc". time and dev are accepted but not
     * placed in the bean.
     */
    private ChatShowBean getChatBean(String id, String name, String msg, String type, String time, String dev, String userId, boolean isCome) {
        ChatShowBean chatShowBean;
        if (chatClient.isUserSelf(userId)) {
            chatShowBean = new ChatShowBean("" + userId, name, Integer.parseInt(type), msg, true, 0, isCome);
        } else {
            chatShowBean = new ChatShowBean("" + userId, name, Integer.parseInt(type), msg, false, 0, isCome);

        }
        chatShowBean.setId(id);
        chatShowBean.setSs(null);
        return chatShowBean;
    }

    private void initEvent() {

        chatClient.setOnHistoryChatClientListener(new OnHistoryChatClientListener() {
            @Override
            public void onHistoryChatMsg(JSONArray jsonArray) {

                // Only the first history batch is delivered: the flag is never cleared in this
                // class, so any second batch is dropped.
                if (isInitHistory) {
                    return;
                }
                isInitHistory = true;
                List<ChatShowBean> chatShowBeanList = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String msg = jsonObject.getString("msg");
                    String type = jsonObject.getString("type");
                    String time = jsonObject.getString("time");
                    String dev = jsonObject.getString("dev");
                    String name = jsonObject.getString("name");
                    String userId = jsonObject.getString("userid");
                    // A missing id becomes an empty string, while the other keys come back as null
                    // from getString when absent.
                    String id = jsonObject.containsKey("id") ? jsonObject.getString("id") : "";
                    ChatShowBean chatShowBean = getChatBean(id, name, msg, type, time, dev, userId, false);
                    chatShowBeanList.add(chatShowBean);
                }
                if (onChatControllerListener != null) {
                    onChatControllerListener.onHistoryChat(chatShowBeanList);
                }
            }
        });

        chatClient.setOnChatClientListener(new OnChatClientListener() {
            @Override
            public void onChatMsg(String id, String name, String msg, String type, String time, String dev, String userId) {

                ChatShowBean chatShowBean = getChatBean(id, name, msg, type, time, dev, userId, true);
                // Only main-room messages get the @-self check; messages from the master client
                // skip it.
                boolean isAtSelf = isAtSelf(msg);
                chatShowBean.setAtSelf(isAtSelf);

                if (onChatControllerListener != null) {
                    onChatControllerListener.onChatMsg(chatShowBean);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if (onChatControllerListener != null) {
                    // The server's message is replaced by a fixed connection-failure text, while
                    // the numeric error code passes through unchanged.
                    onChatControllerListener.onError(error, "聊天服务器连接失败!");
                }
            }

            @Override
            public void onLoginRs(String errorcode, String errormsg, String result) {
                isConnected=true;
            }
        });

        chatClient.setOnMsgDelRqListener(new OnMsgDelRqListener() {
            @Override
            public void onMsgDelRq(String id) {

                if (onChatControllerListener != null) {
                    onChatControllerListener.onDelChat(id);
                }
            }
        });

        masterChatClient.setOnChatClientListener(new OnChatClientListener() {
            @Override
            public void onChatMsg(String id, String name, String msg, String type, String time, String dev, String userId) {

                ChatShowBean chatShowBean = getChatBean(id, name, msg, type, time, dev, userId, true);

                if (onChatControllerListener != null) {
                    onChatControllerListener.onChatMsg(chatShowBean);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if (onChatControllerListener != null) {
                    onChatControllerListener.onError(error, "聊天服务器连接失败!");
                }
            }

            @Override
            public void onLoginRs(String errorcode, String errormsg, String result) {

            }
        });

        masterChatClient.setOnMsgDelRqListener(new OnMsgDelRqListener() {
            @Override
            public void onMsgDelRq(String id) {
                if (onChatControllerListener != null) {
                    onChatControllerListener.onDelChat(id);
                }
            }
        });

        chatClient.setOnChatGifAnimationListener(new OnChatGifAnimationListener() {
            @Override
            public void onChatGifAnim(String gifUrl) {//聊天框动画的监听
                if (onChatGifAnimationListener != null) {
                    onChatGifAnimationListener.onChatGifAnim(gifUrl);
                }
            }
        });

        masterChatClient.setOnChatGifAnimationListener(new OnChatGifAnimationListener() {
            @Override
            public void onChatGifAnim(String gifUrl) {
                if (onChatGifAnimationListener != null) {
                    onChatGifAnimationListener.onChatGifAnim(gifUrl);
                }
            }
        });

        chatClient.setOnChatBrodcastListener(new OnChatBrodcastListener() {
            @Override
            public void onChatBrodcast(String type, JSONArray list) {
                if (onChatBrodcastListener != null) {
                    onChatBrodcastListener.onChatBrodcast(type, list);
                }
            }

            @Override
            public void onChatStop(String type) {
                if (onChatBrodcastListener != null) {
                    onChatBrodcastListener.onChatStop(type);
                }
            }
        });
    }

    /**
     * 判断聊天消息中是否有@自己
     */
    private boolean isAtSelf(String msg) {
        // Example: msg {"exparam":{"atUser":[{"uid":"42","type":"0"}]}} returns true when the main
        // client's own user id is 42. An entry of any other type matches only through roomUserId,
        // which must be non-null and equal to that uid.
        boolean isAtUser = false;
        // Any parse or cast failure is caught and printed, so the method answers false rather than
        // throwing. Examples are msg not being JSON or exparam not being an object.
        try {
            JSONObject msgObj = JSON.parseObject(msg);
            if (msgObj.containsKey("exparam")) {
                JSONObject rootObj = msgObj.getJSONObject("exparam");
                if (rootObj.containsKey("atUser")) {
                    JSONArray list = rootObj.getJSONArray("atUser");
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject itemObj = list.getJSONObject(i);
                        String uid = itemObj.getString("uid");
                        String type = itemObj.getString("type");
                        // Entries without a uid are skipped rather than ending the scan; the first
                        // matching entry stops the loop.
                        if (uid == null) {
                            continue;
                        } else if ("0".equals(type) && chatClient.isUserSelf(uid)) {
                            isAtUser = true;
                            break;
                        } else if (roomUserId != null && roomUserId.equals(uid)) {
                            isAtUser = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAtUser;
    }

    public void connect(String token, String name, boolean isExistApk) {
        // The user id is taken from the token rather than passed in. This overload leaves headUrl,
        // vipType and headBgUrl as they were: null unless an earlier six-argument connect set
        // them. sendMsg sends those values.
        String userId = TokenParse.getUserId(token);
        this.token = token;
        this.name = name;

        chatClient.connect(userId, name, token, Api.getChatUrl(isExistApk));
    }

    public void connectMasterChat(String userId, String realName, String token, boolean isExistApk) {
        // The master client's user id and name come from the caller instead of the token, and
        // nothing about this connection is stored on the controller.
        masterChatClient.connect(userId, realName, token, Api.getChatUrl(isExistApk));
    }

    public void setOnChatGifAnimationListener(OnChatGifAnimationListener onChatGifAnimationListener) {
        this.onChatGifAnimationListener = onChatGifAnimationListener;
    }

    public ChatClient getChatClient() {
        return chatClient;
    }

    /**
     * Only the main client's line is exposed; the master client's line is not reachable here.
     */
    public Line getLine() {
        if (chatClient != null) {
            return chatClient.getLine();
        }
        return null;
    }


    /**
     * Both clients are destroyed; the listener fields are left as they are.
     */
    public void onDestroy() {
        if (chatClient != null) {
            chatClient.destory();
        }
        if (masterChatClient != null) {
            masterChatClient.destory();
        }
    }

    /**
     * Sends with message type 1 and the profile values stored by the six-argument connect.
     * Messages only go through the main client, never the master one.
     */
    public void sendMsg(String message) {
        if (chatClient != null) {
            chatClient.sendMsg(1, message, headUrl, vipType, headBgUrl);
        }
    }

    public void sendMsg(int type, String message) {
        if (chatClient != null) {
            chatClient.sendMsg(type, message, headUrl, vipType, headBgUrl);
        }
    }


    /**
     * Works like the three-argument connect but also keeps headUrl, vipType and headBgUrl, which
     * every later sendMsg attaches to outgoing messages.
     */
    public void connect(String token, String name, boolean isExistApk, String headUrl, String vipType, String headBgUrl) {
        String userId = TokenParse.getUserId(token);
        this.token = token;
        this.name = name;
        this.headUrl = headUrl;
        this.vipType = vipType;
        this.headBgUrl = headBgUrl;
        chatClient.connect(userId, name, token, Api.getChatUrl(isExistApk));
    }
}
