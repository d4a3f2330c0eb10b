/*
 * Turns raw message bodies into typed message objects, with one static method for each message
 * type nested inside RenderUrlUtils. Every method takes the same path: it passes the byte array to
 * that type's static parseFrom and returns the result. If parseFrom throws any Exception, the
 * method swallows it and returns null instead. The class holds no fields, so calls share no state,
 * need no setup and may come in any order. Picking the method that fits a given byte array is left
 * to the caller, since nothing here inspects the bytes or chooses a type.
 */
package com.tortavo.classroomproto;

import roomusermsg.RenderUrlUtils;

/**
 * Holds only static methods and declares no constructor, so callers reach each method through the
 * class name. No method calls another, so adding a message type means adding one more method in
 * the same try, parse, return-null form.
 */
public class MSGFactory {

    /**
     * Parses msgBody as a BigClassDebugDeviceStopMedia and returns exactly what parseFrom gives
     * back. On failure the caller sees null and no exception, so the cause of the failure is gone
     * once this call returns.
     */
    public static RenderUrlUtils.BigClassDebugDeviceStopMedia getBigClassDebugDeviceStopMedia(byte[] msgBody) {
        try {
           // The return sits inside the try so that any Exception thrown by parseFrom, checked or
           // unchecked, lands in the catch below. An Error is not an Exception and would still
           // propagate to the caller.
           return RenderUrlUtils.BigClassDebugDeviceStopMedia.parseFrom(msgBody);
        }catch (Exception e){
            // Null is the only failure signal. A caller that chains straight onto the result, as
            // in getBigClassDebugDeviceStopMedia(bytes).toString(), throws NullPointerException at
            // its own site when parseFrom rejected the bytes.
            return  null;
        }
    }

    /**
     * Nothing is cached, so calling this twice with the same array runs BigClassHandUpOp.parseFrom
     * twice.
     */
    public static RenderUrlUtils.BigClassHandUpOp getBigClassHandUpOp(byte[] msgBody) {
        try {
            return RenderUrlUtils.BigClassHandUpOp.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * msgBody is never examined here, so whether a null or zero-length array is accepted is
     * decided entirely by BigClassMediaInteractRq.parseFrom, and a rejection shows up here only as
     * null.
     */
    public static RenderUrlUtils.BigClassMediaInteractRq getBigClassMediaInteractRq(byte[] msgBody) {
        try {
            return RenderUrlUtils.BigClassMediaInteractRq.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.BigClassNotifyUserOpenMedia getBigClassNotifyUserOpenMedia(byte[] msgBody) {
        try {
            return RenderUrlUtils.BigClassNotifyUserOpenMedia.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * The catch covers Exception, so a RuntimeException raised inside ChatAllMgr.parseFrom is also
     * turned into null rather than reaching the caller.
     */
    public static RenderUrlUtils.ChatAllMgr getChatAllMgr(byte[] msgBody) {
        try {
            return RenderUrlUtils.ChatAllMgr.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * No check runs on the parsed ChatDisableUserList. Its fields are whatever parseFrom filled
     * in, and any validation of their values belongs to the caller.
     */
    public static RenderUrlUtils.ChatDisableUserList getChatDisableUserList(byte[] msgBody) {
        try {
            return RenderUrlUtils.ChatDisableUserList.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * The array is passed through whole, with no offset or length, so every byte from first to
     * last is handed to ClassTypeAndUpMediaNotify.parseFrom.
     */
    public static RenderUrlUtils.ClassTypeAndUpMediaNotify getClassTypeAndUpMediaNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.ClassTypeAndUpMediaNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * Traced failure: if CountDown.parseFrom throws on bytes that do not decode as a CountDown,
     * control jumps to the catch, the exception object e is dropped unread, and the method returns
     * null.
     */
    public static RenderUrlUtils.CountDown getCountDown(byte[] msgBody) {
        try {
            return RenderUrlUtils.CountDown.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.GraffitiBC getGraffitiBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.GraffitiBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * No getter here reads a type tag from the bytes. Choosing GraffitiStop rather than GraffitiBC
     * must match how the body was produced, because a mismatch surfaces only as whatever parseFrom
     * does with foreign bytes.
     */
    public static RenderUrlUtils.GraffitiStop getGraffitiStop(byte[] msgBody) {
        try {
            return RenderUrlUtils.GraffitiStop.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * KickoutUserRq here and KickoutUserRs below are separate parsers. This class does not link
     * them, so parsing one neither needs nor triggers the other.
     */
    public static RenderUrlUtils.KickoutUserRq getKickoutUserRq(byte[] msgBody) {
        try {
            return RenderUrlUtils.KickoutUserRq.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.KickoutUserRs getKickoutUserRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.KickoutUserRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * The method is static and touches no field, so concurrent calls from several threads share
     * nothing through this class.
     */
    public static RenderUrlUtils.LiveClassUserInNotify getLiveClassUserInNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.LiveClassUserInNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.LiveClassUserOutNotify getLiveClassUserOutNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.LiveClassUserOutNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * A null return can mean malformed bytes or any other Exception from LiveEndStatus.parseFrom.
     * This method gives callers no way to tell those cases apart.
     */
    public static RenderUrlUtils.LiveEndStatus getLiveEndStatus(byte[] msgBody) {
        try {
            return RenderUrlUtils.LiveEndStatus.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * A caller that needs the failure reason must call
     * RenderUrlUtils.LotteryMessageNotify.parseFrom directly, since this wrapper discards the
     * exception.
     */
    public static RenderUrlUtils.LotteryMessageNotify getLotteryMessageNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.LotteryMessageNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.LotteryNotifyBC getLotteryNotifyBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.LotteryNotifyBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.LotteryResultRq getLotteryResultRq(byte[] msgBody) {
        try {
            return RenderUrlUtils.LotteryResultRq.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * Same pattern as getLotteryResultRq above but bound to LotteryResultRs. The declared return
     * type ties each getter to one parser, and the methods cannot be swapped for each other.
     */
    public static RenderUrlUtils.LotteryResultRs getLotteryResultRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.LotteryResultRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.LotteryStop getLotteryStop(byte[] msgBody) {
        try {
            return RenderUrlUtils.LotteryStop.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * The declared return type is the exact nested type, so callers get the parsed
     * MasterTeacherEnterSyncRq typed at compile time without a cast.
     */
    public static RenderUrlUtils.MasterTeacherEnterSyncRq getMasterTeacherEnterSyncRq(byte[] msgBody) {
        try {
            return RenderUrlUtils.MasterTeacherEnterSyncRq.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.MasterTeacherEnterSyncRs getMasterTeacherEnterSyncRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.MasterTeacherEnterSyncRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.MasterTeacherInOut getMasterTeacherInOut(byte[] msgBody) {
        try {
            return RenderUrlUtils.MasterTeacherInOut.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.MasterTeacherLeaveSyncRq getMasterTeacherLeaveSyncRq(byte[] msgBody) {
        try {
            return RenderUrlUtils.MasterTeacherLeaveSyncRq.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.MasterTeacherLeaveSyncRs getMasterTeacherLeaveSyncRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.MasterTeacherLeaveSyncRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * The try block holds a single statement, so the only exceptions suppressed are those thrown
     * by MasterTokenRs.parseFrom itself.
     */
    public static RenderUrlUtils.MasterTokenRs getMasterTokenRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.MasterTokenRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.MediaPlayPause getMediaPlayPause(byte[] msgBody) {
        try {
            return RenderUrlUtils.MediaPlayPause.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * A non-null return only shows that MediaPlayStart.parseFrom finished without throwing for
     * these bytes. It says nothing about whether the decoded values make sense.
     */
    public static RenderUrlUtils.MediaPlayStart getMediaPlayStart(byte[] msgBody) {
        try {
            return RenderUrlUtils.MediaPlayStart.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.MediaPlayStop getMediaPlayStop(byte[] msgBody) {
        try {
            return RenderUrlUtils.MediaPlayStop.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.MediaUrlRs getMediaUrlRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.MediaUrlRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.MgrTopPosMediaUserIndexRs getMgrTopPosMediaUserIndexRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.MgrTopPosMediaUserIndexRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * MultiQuestionNotify and MultiQuestionResultSync each take their own array. Feeding both
     * getters the same array is allowed, and each one parses it independently.
     */
    public static RenderUrlUtils.MultiQuestionNotify getMultiQuestionNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.MultiQuestionNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.MultiQuestionResultSync getMultiQuestionResultSync(byte[] msgBody) {
        try {
            return RenderUrlUtils.MultiQuestionResultSync.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.NotifyUserOpenMedia getNotifyUserOpenMedia(byte[] msgBody) {
        try {
            return RenderUrlUtils.NotifyUserOpenMedia.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * The method keeps no reference to msgBody after it returns, so the caller keeps ownership of
     * the array.
     */
    public static RenderUrlUtils.PaperAnalysisStartBc getPaperAnalysisStartBc(byte[] msgBody) {
        try {
            return RenderUrlUtils.PaperAnalysisStartBc.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.PaperAnalysisStopBc getPaperAnalysisStopBc(byte[] msgBody) {
        try {
            return RenderUrlUtils.PaperAnalysisStopBc.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.PaperExamStartBc getPaperExamStartBc(byte[] msgBody) {
        try {
            return RenderUrlUtils.PaperExamStartBc.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.PaperExamStopBc getPaperExamStopBc(byte[] msgBody) {
        try {
            return RenderUrlUtils.PaperExamStopBc.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.ProductDownBC getProductDownBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.ProductDownBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * ProductList follows the same contract: the parsed object on success, null on any Exception,
     * and no partial result in between.
     */
    public static RenderUrlUtils.ProductList getProductList(byte[] msgBody) {
        try {
            return RenderUrlUtils.ProductList.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.ProductUpBC getProductUpBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.ProductUpBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.QuestionNotify getQuestionNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.QuestionNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * The type name is written exactly as RenderUrlUtils declares it, so the method and the nested
     * type have to keep matching spellings for this to compile.
     */
    public static RenderUrlUtils.QuestionResuliRs getQuestionResuliRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.QuestionResuliRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.QuestionResult getQuestionResult(byte[] msgBody) {
        try {
            return RenderUrlUtils.QuestionResult.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.QuestionResultSync getQuestionResultSync(byte[] msgBody) {
        try {
            return RenderUrlUtils.QuestionResultSync.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * No logging or counting happens on the null path, so repeated failures on RoomAppMsg bodies
     * leave no trace in this class.
     */
    public static RenderUrlUtils.RoomAppMsg getRoomAppMsg(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomAppMsg.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.RoomCustomeMessageBc getRoomCustomeMessageBc(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomCustomeMessageBc.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.RoomHeartBeatBytes getRoomHeartBeatBytes(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomHeartBeatBytes.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.RoomInfoNotify getRoomInfoNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomInfoNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * The returned RoomInitDataRs is passed on unchanged, with no defaults filled in and no fields
     * adjusted.
     */
    public static RenderUrlUtils.RoomInitDataRs getRoomInitDataRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomInitDataRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.RoomMediaSubUserNotify getRoomMediaSubUserNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomMediaSubUserNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.RoomSystemMsgNotify getRoomSystemMsgNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomSystemMsgNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.RoomTimeOutNotify getRoomTimeOutNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomTimeOutNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.RoomTransMessageRq getRoomTransMessageRq(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomTransMessageRq.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * Any handling that depends on the RoomUserListNotify contents, such as iterating its entries,
     * must first guard against the null that signals a failed parse.
     */
    public static RenderUrlUtils.RoomUserListNotify getRoomUserListNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomUserListNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.RoomUserLogOut getRoomUserLogOut(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomUserLogOut.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.RoomUserMediaMgrBC getRoomUserMediaMgrBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomUserMediaMgrBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.RoomUserMediaMgrRq getRoomUserMediaMgrRq(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomUserMediaMgrRq.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.RoomUserMediaMgrRs getRoomUserMediaMgrRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.RoomUserMediaMgrRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.SendLikeToUserBC getSendLikeToUserBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.SendLikeToUserBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * The method name repeats the nested type name verbatim, so a search for SlaveCountRsBytes
     * finds both the parser and this getter.
     */
    public static RenderUrlUtils.SlaveCountRsBytes getSlaveCountRsBytes(byte[] msgBody) {
        try {
            return RenderUrlUtils.SlaveCountRsBytes.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.SourceHostUserOutNotify getSourceHostUserOutNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.SourceHostUserOutNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * The spelling SoureOpRsBytes is taken from the nested type as it stands. The getter name
     * follows it so callers can find the pair together.
     */
    public static RenderUrlUtils.SoureOpRsBytes getSoureOpRsBytes(byte[] msgBody) {
        try {
            return RenderUrlUtils.SoureOpRsBytes.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.StudentBookInRs getStudentBookInRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.StudentBookInRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.TeacherBookInBC getTeacherBookInBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.TeacherBookInBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.TeacherDownMediaBC getTeacherDownMediaBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.TeacherDownMediaBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.TeacherHandUpOp getTeacherHandUpOp(byte[] msgBody) {
        try {
            return RenderUrlUtils.TeacherHandUpOp.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * TeacherInviteUserRq and TeacherInviteUserRs below parse independently. A null from one says
     * nothing about what the other would return.
     */
    public static RenderUrlUtils.TeacherInviteUserRq getTeacherInviteUserRq(byte[] msgBody) {
        try {
            return RenderUrlUtils.TeacherInviteUserRq.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.TeacherInviteUserRs getTeacherInviteUserRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.TeacherInviteUserRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.TeacherLotteryFudaiBC getTeacherLotteryFudaiBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.TeacherLotteryFudaiBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.TeacherMultiQuestionStop getTeacherMultiQuestionStop(byte[] msgBody) {
        try {
            return RenderUrlUtils.TeacherMultiQuestionStop.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.TeacherQuestionStop getTeacherQuestionStop(byte[] msgBody) {
        try {
            return RenderUrlUtils.TeacherQuestionStop.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.TeacherUpMediaBC getTeacherUpMediaBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.TeacherUpMediaBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.TopPosMediaUserIndex getTopPosMediaUserIndex(byte[] msgBody) {
        try {
            return RenderUrlUtils.TopPosMediaUserIndex.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * Each TopTip getter here and below binds to a different nested type, so a body meant for
     * TopTipMsgDel given to this method relies solely on TopTipMsgBC.parseFrom to reject or accept
     * it.
     */
    public static RenderUrlUtils.TopTipMsgBC getTopTipMsgBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.TopTipMsgBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.TopTipMsgDel getTopTipMsgDel(byte[] msgBody) {
        try {
            return RenderUrlUtils.TopTipMsgDel.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.TopTipMsgRemove getTopTipMsgRemove(byte[] msgBody) {
        try {
            return RenderUrlUtils.TopTipMsgRemove.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.TopTipMsgRq getTopTipMsgRq(byte[] msgBody) {
        try {
            return RenderUrlUtils.TopTipMsgRq.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UpProductListBC getUpProductListBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.UpProductListBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserAudioVideoNotify getUserAudioVideoNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserAudioVideoNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * Returning null instead of throwing means callers of UserAuthorizeRs parsing need no
     * try/catch, but they take on a mandatory null check.
     */
    public static RenderUrlUtils.UserAuthorizeRs getUserAuthorizeRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserAuthorizeRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserChatMgr getUserChatMgr(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserChatMgr.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserHandUpBC getUserHandUpBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserHandUpBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserHandUpRq getUserHandUpRq(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserHandUpRq.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserInNotifyBytes getUserInNotifyBytes(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserInNotifyBytes.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserInviteLimitNotify getUserInviteLimitNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserInviteLimitNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserLikeInfoRs getUserLikeInfoRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserLikeInfoRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * The full array is decoded in one call with no streaming, so the cost grows with msgBody's
     * length.
     */
    public static RenderUrlUtils.UserListRs getUserListRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserListRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserLotteryFudaiInfoNotify getUserLotteryFudaiInfoNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserLotteryFudaiInfoNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserLotteryFudaiOpenRs getUserLotteryFudaiOpenRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserLotteryFudaiOpenRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserLotteryFudaiSelectNotify getUserLotteryFudaiSelectNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserLotteryFudaiSelectNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserLotteryFudaiStatusNotify getUserLotteryFudaiStatusNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserLotteryFudaiStatusNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserLotteryFudaiStopBC getUserLotteryFudaiStopBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserLotteryFudaiStopBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * The method has no side effects beyond the parseFrom call, so calling it just to test whether
     * bytes decode as UserNumberBC changes no state in this class.
     */
    public static RenderUrlUtils.UserNumberBC getUserNumberBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserNumberBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserOutNotifyBytes getUserOutNotifyBytes(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserOutNotifyBytes.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserRegisterRsBytes getUserRegisterRsBytes(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserRegisterRsBytes.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserStatusNotify getUserStatusNotify(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserStatusNotify.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserStopAuthorize getUserStopAuthorize(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserStopAuthorize.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.UserStopMediaBC getUserStopMediaBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.UserStopMediaBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * WbInitDataRs and the other Wb getters below follow the same contract, and none depends on
     * another having run first.
     */
    public static RenderUrlUtils.WbInitDataRs getWbInitDataRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.WbInitDataRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.WbNotifyUserClickRq getWbNotifyUserClickRq(byte[] msgBody) {
        try {
            return RenderUrlUtils.WbNotifyUserClickRq.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.WbNotifyUserClickRs getWbNotifyUserClickRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.WbNotifyUserClickRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.WbNotifyUserInteractiveRq getWbNotifyUserInteractiveRq(byte[] msgBody) {
        try {
            return RenderUrlUtils.WbNotifyUserInteractiveRq.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.WbNotifyUserInteractiveRs getWbNotifyUserInteractiveRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.WbNotifyUserInteractiveRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.WbPageDataRs getWbPageDataRs(byte[] msgBody) {
        try {
            return RenderUrlUtils.WbPageDataRs.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    public static RenderUrlUtils.WbPosMediaUserBC getWbPosMediaUserBC(byte[] msgBody) {
        try {
            return RenderUrlUtils.WbPosMediaUserBC.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }

    /**
     * No method depends on its position in the class, so a new getter can be added anywhere
     * without affecting the existing ones.
     */
    public static RenderUrlUtils.WbPosMediaUserInfoAll getWbPosMediaUserInfoAll(byte[] msgBody) {
        try {
            // As in every getter here, the parsed object is returned straight from inside the try,
            // so a successful parse never reaches the catch.
            return RenderUrlUtils.WbPosMediaUserInfoAll.parseFrom(msgBody);
        }catch (Exception e){
            return  null;
        }
    }
}
