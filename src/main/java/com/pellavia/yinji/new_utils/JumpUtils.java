/*
 * Turns deep-link strings into CommenEntity routing records and then opens the screen each record
 * names. parseUrl takes the scurl query value from an outer link, decodes it, and passes it to
 * parseUri. parseUri requires the wyinside scheme and the bridge2.native authority, picks a jump
 * type from the type parameter and, for most types, decodes a JSON params value through
 * parseParams. An unmatched path becomes an UN_SUPPORT record carrying the outer URL, or else the
 * go-home default. handleJump then routes on the record's jump type and starts activities with
 * FLAG_ACTIVITY_NEW_TASK, which lets the call come from a non-activity context. handlePopAd routes
 * pop-up ads by ad type in the same style.
 */
package com.pellavia.yinji.new_utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.home.activity.InternalActivity;
import com.pellavia.yinji.home.activity.LinkActivity;
import com.pellavia.yinji.home.moudle.CommenEntity;
import com.pellavia.yinji.home.moudle.PopAdEntity;
import com.pellavia.yinji.home.moudle.WebVideoCourseDetailEntity;
import com.pellavia.yinji.new_enum.AdTypes;
import com.pellavia.yinji.new_enum.HostTab;
import com.pellavia.yinji.new_enum.WebOrder;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity;
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity;
import com.pellavia.yinji.new_ui.mine.material_express.MaterialExpressAct;
import com.pellavia.yinji.new_ui.mine.message_center.MessageCommonAction;
import com.pellavia.yinji.new_ui.mine.message_center.msg_detail.txt.TxtMsgDetailAct;
import com.pellavia.yinji.new_ui.question_bank.navigation.QuestionBankNavigator;
import com.pellavia.yinji.new_ui.web.WebActivity;
import com.pellavia.yinji.utils.CollectionUtils;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.video.activity.CalenderActivity;
import com.pellavia.yinji.video.activity.FilesDetailsActivity;

import java.net.URLDecoder;
import java.util.ArrayList;

import app.deeplink.DeepLinkParser;

public class JumpUtils {

    /**
     * 解析gift_pack_*;unread_number等参数公共的方法
     */
    public static CommenEntity parseParams(Uri uri, String orderType) {
        // Never returns null. An empty params value gives a blank entity, and a decode failure,
        // JSON failure or null Gson result falls back to createDefaultEntity, which replaces the
        // requested type with go-home.
        CommenEntity commenEntity;
        try {
            //解析params
            String encodeParams = uri.getQueryParameter("params");
            if (TextUtils.isEmpty(encodeParams)) {
                commenEntity = new CommenEntity();
            } else {
                // getQueryParameter has already decoded the value once, and this decodes it again.
                // A '+' therefore becomes a space here, and a stray '%' throws, which the catch
                // turns into the default entity.
                String params = URLDecoder.decode(encodeParams, "UTF-8");
                LogUtils.log(orderType + "类型--params:-->" + params);
                commenEntity = new Gson().fromJson(params, CommenEntity.class);
            }
            if (commenEntity != null) {
                // The type from the URI overwrites any jump type that the JSON may have filled in.
                commenEntity.setJumpType(orderType);
            } else {
                commenEntity = createDefaultEntity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            commenEntity = createDefaultEntity();
        }
        return commenEntity;
    }

    /**
     * This is the fallback route whenever parsing fails or yields nothing. handleJump's first
     * branch sends it to MainActivity on tab index 0.
     */
    public static CommenEntity createDefaultEntity() {
        CommenEntity commenEntity = new CommenEntity();
        commenEntity.setJumpType(WebOrder.GO_HOME_PAGE.getOrder());
        commenEntity.setChangeTab(0);
        return commenEntity;
    }

    /**
     * 处理跳转
     */
    public static void handleJump(Context context, CommenEntity commenEntity, String servicePhone) {
        // A null entity does nothing. Otherwise only the first branch whose type matches runs, and
        // an unknown type starts nothing after the optional mark-read.
        if (commenEntity != null) {
            String jumpType = commenEntity.getJumpType();
            boolean jumpMarkRead = commenEntity.isJumpMarkRead();
            String messageId = commenEntity.getMessageId();
            // Marking the message read happens before navigation and regardless of which branch
            // follows, including branches that only show a toast.
            if (jumpMarkRead &&
                    !TextUtils.isEmpty(messageId)) {
                MessageCommonAction messageCommonAction = ScApplication.getInstance().getRepository().getMessageCenter();
                messageCommonAction.putInformationReadInBackground(messageId);
            }
            // The four main-screen types share one path, and only the tab differs. For example,
            // parseUri gives GO_MINE_PAGE the index of HostTab.MINE, which MainActivity receives
            // as the currentTab extra.
            if (WebOrder.GO_HOME_PAGE.getOrder().equals(jumpType)
                    || WebOrder.GO_DETAIL.getOrder().equals(jumpType)
                    || WebOrder.GO_VIDEO_PAGE.getOrder().equals(jumpType)
                    || WebOrder.GO_MINE_PAGE.getOrder().equals(jumpType)) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putInt("currentTab", commenEntity.getChangeTab());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            // 题库首页
            else if (DeepLinkParser.isQuestionPage(jumpType)) {
                QuestionBankNavigator.openHome(context);
            } else if (WebOrder.GO_INTERNAL_LINK.getOrder().equals(jumpType)) {
                Intent intent = new Intent(context, InternalActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                // emptyIfBlank does not use servicePhone, so a missing link is sent as an empty
                // url extra.
                bundle.putString("url", emptyIfBlank(commenEntity.getLink(), servicePhone));
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (WebOrder.GO_EXTERNAL_LINK.getOrder().equals(jumpType)) {
                Intent intent = new Intent(context, LinkActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putString("url", emptyIfBlank(commenEntity.getLink(), servicePhone));
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (WebOrder.COURSE_DETAIL.getOrder().equals(jumpType)) { //课程详情页
                CourseDetailActivity.launchWithFlags(context, commenEntity.getCourseId() + "", Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (WebOrder.GO_VIDEO_COURSE_DETAIL.getOrder().equals(jumpType)) { //视频网课详情页
                KnowledgeActivity.startNewTask(context, commenEntity.getCourseId() + "");
            } else if (WebOrder.GO_VIDEO_CALENDAR.getOrder().equals(jumpType)) {//视频日历页
                Intent intent = new Intent(context, CalenderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (WebOrder.WORK_ORDER.getOrder().equals(jumpType)) {//答疑:已下线
                ToastUtil.showToast("答疑功能已下线");
            } else if (WebOrder.HOMEWORK.getOrder().equals(jumpType)) {//作业:已下线
                ToastUtil.showToast("作业功能已下线");
            } else if (WebOrder.GIFT_PACK_NO_ADDRESS.getOrder().equals(jumpType)) { //地址错误
                // Both gift-pack types open the same screen. parseUri chooses the tab: 0 for a
                // wrong address and 2 for a shipped pack.
                MaterialExpressAct.Companion.startWithFlag(context, Intent.FLAG_ACTIVITY_NEW_TASK, commenEntity.getChangeTab());
            } else if (WebOrder.GIFT_PACK_SEND.getOrder().equals(jumpType)) {     //已寄出
                MaterialExpressAct.Companion.startWithFlag(context, Intent.FLAG_ACTIVITY_NEW_TASK, commenEntity.getChangeTab());
            } else if (WebOrder.SYSTEM_MSG_TEXT.getOrder().equals(jumpType)) { //系统消息中心:文字
                // messageId is the same value read above for marking read. Without it, only a
                // toast is shown.
                int messageType = commenEntity.getMessageType();
                if (!TextUtils.isEmpty(messageId)) {
                    TxtMsgDetailAct.Companion.start(context, Intent.FLAG_ACTIVITY_NEW_TASK, messageId, messageType);
                } else {
                    ToastUtil.showToast("消息id为空");
                }
            } else if (WebOrder.GIFT_PACK_DOCUMENT_UPDATE.getOrder().equals(jumpType)) { // 资料更新：资料详情页
                Intent intent = new Intent(context, FilesDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putString("courseId", commenEntity.getCourseId());
                bundle.putString("courseName", commenEntity.getGiftPackName());
                bundle.putString("playbackExpird", commenEntity.getPlaybackExpird());
                bundle.putString("fileId", commenEntity.getGiftPackId());
                // The document ids are copied into a fresh ArrayList because putStringArrayList
                // takes an ArrayList.
                bundle.putStringArrayList(FilesDetailsActivity.EXTRA_DOCUMENT_IDS, new ArrayList<>(commenEntity.getDocumentIds()));
                bundle.putInt(FilesDetailsActivity.EXTRA_SHOW_TYPE, FilesDetailsActivity.TYPE_GIFT_PACK);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (WebOrder.UN_SUPPORT.getOrder().equals(jumpType)) {
                String url = commenEntity.getUrl();
                boolean unSupportedPromptUpdate = commenEntity.isUnSupportedPromptUpdate();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, InternalActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", emptyIfBlank(commenEntity.getUrl(), servicePhone));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (unSupportedPromptUpdate) {
                    ToastUtil.showToast("当前版本不支持、请更新到最新版本");
                }
            }
        }
    }

    /**
     * Returns "" when CollectionUtils.isEmpty reports the content empty, and otherwise returns the
     * content unchanged. The second parameter is never read.
     */
    private static String emptyIfBlank(String content, String defaultServicePhone) {
        return CollectionUtils.isEmpty(content) ? "" : content;
    }

    /*
     * 处理弹窗广告跳转
     */
    public static void handlePopAd(Context context, PopAdEntity popAdEntity) {
        // getType() must be non-null, since equals is called on it. Only the first matching ad
        // type runs, and an unknown type starts nothing. The LinkActivity intent below carries no
        // FLAG_ACTIVITY_NEW_TASK, unlike those in handleJump.
        if (popAdEntity != null) {
            String type = popAdEntity.getType();
            if (type.equals(AdTypes.EXTERNAL_LINK.getValue())) { //外链
                Bundle bundle = new Bundle();
                bundle.putString("url", popAdEntity.getLink() + "");
                Intent intent = new Intent(context, LinkActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (type.equals(AdTypes.INTERNAL.getValue()) && popAdEntity.getLink() == null) {
                ToastUtil.showToast("未找到链接");
            } else if (type.equals(AdTypes.INTERNAL.getValue())) { //内链
                WebActivity.startUrlFromContext(context, popAdEntity.getLink() + "");
            } else if (type.equals(AdTypes.COURSE.getValue())) { //课程
                PopAdEntity.CourseBean course = popAdEntity.getCourse();
                if (course != null) {
                    CourseDetailActivity.launchCourse(context, course.getId());
                } else {
                    ToastUtil.showToast("课程数据为null");
                }
            }
        }
    }

    /**
     * url is the fallback link kept for unsupported routes, and path is the wyinside route to
     * decode. matched turns true once a type is present, and the final else resets it, so an
     * unknown type falls through to the UN_SUPPORT handling below. The result is never null.
     */
    public static CommenEntity parseUri(String url, String path, boolean jumpMarkRead, boolean unSupportedPromptUpdate) {
        CommenEntity commenEntity = null;
        boolean matched = false;
        if (!TextUtils.isEmpty(path)) {
            Uri uri = Uri.parse(path);
            String scheme = uri.getScheme();
            // This uses the authority rather than the host, so an authority that carries a port or
            // user info does not equal bridge2.native.
            String host = uri.getAuthority();
            //结构：  wyinside://bridge2.native?type=go_detail&params=3%26registerType%3D全款预约课000&3
            if ("wyinside".equals(scheme) && "bridge2.native".equals(host)) {                   //判断是否是 Sc 协议
                String orderType = uri.getQueryParameter("type");                           //路由类型type
                if (!CollectionUtils.isEmpty(orderType)) {
                    matched = true;
                    //go_home_page 跳转到课程页:跳转至第 1 个主tab
                    if (WebOrder.GO_HOME_PAGE.getOrder().equals(orderType) || WebOrder.GO_DETAIL.getOrder().equals(orderType)) {
                        commenEntity = new CommenEntity();
                        commenEntity.setJumpType(WebOrder.GO_HOME_PAGE.getOrder());
                        commenEntity.setChangeTab(0);
                    }
                    //跳转到视频页:不传课程id
                    else if (WebOrder.GO_VIDEO_PAGE.getOrder().equals(orderType)) {
                        commenEntity = new CommenEntity();
                        commenEntity.setJumpType(WebOrder.GO_VIDEO_PAGE.getOrder());
                        commenEntity.setChangeTab(HostTab.LISTEN_TO_LESSON.getIndex());
                    }
                    // 题库相关协议
                    else if (DeepLinkParser.isQuestionPage(orderType)) {
                        commenEntity = new CommenEntity();
                        commenEntity.setJumpType(orderType);
                    }
                    //跳转到个人信息页:不传课程id
                    else if (WebOrder.GO_MINE_PAGE.getOrder().equals(orderType)) {
                        commenEntity = new CommenEntity();
                        commenEntity.setJumpType(WebOrder.GO_MINE_PAGE.getOrder());
                        commenEntity.setChangeTab(HostTab.MINE.getIndex());
                    }
                    //内部链接、外部链接
                    else if (WebOrder.GO_INTERNAL_LINK.getOrder().equals(orderType) || WebOrder.GO_EXTERNAL_LINK.getOrder().equals(orderType)) {
                        commenEntity = parseParams(uri, orderType);
                    }
                    //课程详情页
                    else if (WebOrder.COURSE_DETAIL.getOrder().equals(orderType)) {
                        commenEntity = parseParams(uri, orderType);
                    }
                    //视频网课详情页(含旧拼写 GO_VIDO_COURSE_DETAIL)
                    else if (WebOrder.GO_VIDEO_COURSE_DETAIL.getOrder().equals(orderType) || WebOrder.GO_VIDO_COURSE_DETAIL.getOrder().equals(orderType)) {
                        // This branch builds the entity itself and keeps only the course id. If
                        // params is missing, URLDecoder.decode throws, and commenEntity stays null
                        // while matched is true. The result is then the go-home default rather
                        // than UN_SUPPORT.
                        try {
                            String encodeParams = uri.getQueryParameter("params");
                            String params = URLDecoder.decode(encodeParams, "UTF-8");
                            LogUtils.log("go_vido_course_detail params:" + params);
                            WebVideoCourseDetailEntity entity = new Gson().fromJson(params, WebVideoCourseDetailEntity.class);
                            commenEntity = new CommenEntity();
                            // The old and new spellings are both stored as GO_VIDEO_COURSE_DETAIL,
                            // so handleJump needs only one branch.
                            commenEntity.setJumpType(WebOrder.GO_VIDEO_COURSE_DETAIL.getOrder());
                            commenEntity.setCourseId(entity != null ? entity.getCourseId() : "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //视频日历页
                    else if (WebOrder.GO_VIDEO_CALENDAR.getOrder().equals(orderType)) {
                        commenEntity = parseParams(uri, orderType);
                    }
                    // 答疑 -- 已下线
                    else if (WebOrder.WORK_ORDER.getOrder().equals(orderType)) {
                        commenEntity = parseParams(uri, orderType);
                    }
                    // 作业 -- 已下线
                    else if (WebOrder.HOMEWORK.getOrder().equals(orderType)) {
                        commenEntity = parseParams(uri, orderType);
                    }
                    // 地址错误
                    else if (WebOrder.GIFT_PACK_NO_ADDRESS.getOrder().equals(orderType)) {
                        commenEntity = parseParams(uri, orderType);
                        // parseParams never returns null, so the tab can be set directly.
                        commenEntity.setChangeTab(0);
                    }
                    // 已寄出
                    else if (WebOrder.GIFT_PACK_SEND.getOrder().equals(orderType)) {
                        commenEntity = parseParams(uri, orderType);
                        // If params fails to parse, the tab lands on the go-home default instead.
                        // MainActivity would then open on tab 2 rather than tab 0.
                        commenEntity.setChangeTab(2);
                    }
                    // 未读消息数量
                    else if (WebOrder.UNREAD_NUMBER.getOrder().equals(orderType)) {
                        // handleJump has no branch for this type, so passing this entity there
                        // starts no screen.
                        commenEntity = parseParams(uri, orderType);
                    }
                    // 系统消息中心>文字
                    else if (WebOrder.SYSTEM_MSG_TEXT.getOrder().equals(orderType)) {
                        commenEntity = parseParams(uri, orderType);
                    }
                    // 资料更新
                    else if (WebOrder.GIFT_PACK_DOCUMENT_UPDATE.getOrder().equals(orderType)) {
                        commenEntity = parseParams(uri, orderType);
                    }
                    // 默认
                    else {
                        matched = false;
                    }
                }
            }
        }

        // Reached for a non-wyinside path, an empty type or an unknown type. With an outer url,
        // the result is UN_SUPPORT carrying that link. Without one, it carries only the
        // update-prompt flag, or stays null and becomes the default.
        if (!matched) {
            if (!TextUtils.isEmpty(url)) {
                commenEntity = new CommenEntity();
                commenEntity.setJumpType(WebOrder.UN_SUPPORT.getOrder());
                commenEntity.setUrl(url);
            }
            //不支持的版本提示更新
            else {
                if (unSupportedPromptUpdate) {
                    commenEntity = new CommenEntity();
                    commenEntity.setJumpType(WebOrder.UN_SUPPORT.getOrder());
                    commenEntity.setUnSupportedPromptUpdate(true);
                }
            }
        }

        if (commenEntity == null) {
            commenEntity = createDefaultEntity();
        }

        // Applied last, so the flag is set on every returned entity, the default included.
        commenEntity.setJumpMarkRead(jumpMarkRead);

        return commenEntity;

    }

    /**
     * Entry point for an outer link that carries its route in a scurl parameter. parseUri receives
     * the whole outer link as url and the decoded scurl as path, with marking read off and the
     * update prompt on. Without scurl, the whole link becomes UN_SUPPORT. An empty path, or an
     * exception before assignment, keeps the go-home default.
     */
    public static CommenEntity parseUrl(String path) {
        CommenEntity commenEntity = createDefaultEntity();

        //path不为空
        if (!CollectionUtils.isEmpty(path)) {
            try {
                String scurl = Uri.parse(path).getQueryParameter("scurl");  //获取第一层的参数值
                String param = scurl;
                LogUtils.log("解析第一层params=" + param);
                if (!TextUtils.isEmpty(param)) { // 值不为空解码
                    // The value was decoded once by getQueryParameter and is decoded again here. A
                    // malformed escape throws and is caught below.
                    String sc_url = URLDecoder.decode(param, "UTF-8"); //解码scurl参数
                    LogUtils.log("解析 scUrl-->" + sc_url);
                    //关键步骤
                    commenEntity = parseUri(path, sc_url, false, true);
                }
                //不是标准格式
                else {
                    commenEntity = new CommenEntity();
                    commenEntity.setJumpType(WebOrder.UN_SUPPORT.getOrder());
                    commenEntity.setUrl(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return commenEntity;
    }

}
