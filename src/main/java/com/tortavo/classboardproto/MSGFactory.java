/*
 * Decodes raw protobuf payloads into UserMsg and RoomMsg message objects, with one static method
 * per message type. Each method wraps that type's generated parseFrom and keeps no state. Every
 * method catches any exception and returns null, so callers must null-check the result. The caller
 * chooses the method, because parseFrom does not check which message the bytes were encoded from.
 */
package com.tortavo.classboardproto;

import roommsg.RoomMsg;
import usermsg1.UserMsg;

/**
 * 从Byte[]从创建Java对象的工厂类
 */
public class MSGFactory {
    /**
     * 从字节序中获取UserInNotify对象
     */

    public static UserMsg.UserInNotify getUserInNotifyBytes(byte[] bytes){
        try {
            // parseFrom reads the whole array as one message. An empty array encodes a message
            // with no fields set, so it yields a default instance rather than null unless the type
            // has required fields.
            return UserMsg.UserInNotify.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 注册回复
     */
    public static UserMsg.UserRegisterRs getUserRegisterRsBytes(byte[] bytes){
        // Bytes of another message type may still decode here without error, their fields matched
        // by number or kept as unknown fields, so a non-null result does not prove the payload was
        // a register reply.
        try {
            return UserMsg.UserRegisterRs.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public static UserMsg.SourceOpRs getSoureOpRsBytes(byte[] bytes){
        try {
            return UserMsg.SourceOpRs.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 用户下线提醒
     */
    public static UserMsg.UserOutNotify getUserOutNotifyBytes(byte[] bytes){
        try {
            // The returned message is immutable. Read it through its getters, and use toBuilder to
            // make a changed copy.
            return UserMsg.UserOutNotify.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 返回被从的数量
     */
    public static UserMsg.SlaveCountRs getSlaveCountRsBytes(byte[] bytes){
        // Fields absent from the bytes read back as the type's defaults, so a count that was never
        // sent reads the same as the default count.
        try {
            return UserMsg.SlaveCountRs.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static UserMsg.HeartBeat getHeartBeatBytes(byte[] bytes){
        // An unreadable heartbeat reaches the caller as null rather than as an exception.
        try {
            return UserMsg.HeartBeat.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    /**
     * The RoomMsg methods from here on drop the Bytes suffix from their names but keep the same
     * contract: the decoded message, or null once parseFrom throws.
     */
    public static RoomMsg.AddDoc getAddDoc(byte[] bytes) {
        try {
            return RoomMsg.AddDoc.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.AddBoard getAddBoard(byte[] bytes) {
        try {
            return RoomMsg.AddBoard.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.AddWBPageBC getAddWBPageBC(byte[] bytes){
        try {
            return RoomMsg.AddWBPageBC.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.AddWBPageRs getAddWBPageRs(byte[] bytes){
        try {
            return RoomMsg.AddWBPageRs.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.DelDoc getDelDoc(byte[] bytes) {
        try {
            return RoomMsg.DelDoc.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.ShowPage getShowPage(byte[] bytes){
        try {
            return RoomMsg.ShowPage.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.PageToXRs getPageToXRs(byte[] bytes){
        try {
            return RoomMsg.PageToXRs.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.PageToXBC getPageToXBC(byte[] bytes){
        try {
            return RoomMsg.PageToXBC.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.GraffitiUserRq getGraffitiUserRq(byte[] bytes){
        try {
            return RoomMsg.GraffitiUserRq.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.GraffitiUserShapeRq getGraffitiUserShapeRq(byte[] bytes){
        try {
            return RoomMsg.GraffitiUserShapeRq.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    /**
     * Returns the Rq message type although the method name leaves Rq off. getCurTabWindowDoc and
     * getDocMove do the same.
     */
    public static RoomMsg.MiniWindowShowTopRq getMiniWindowShowTop(byte[] bytes){
        try {
            return RoomMsg.MiniWindowShowTopRq.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.CurTabWindowDocRq getCurTabWindowDoc(byte[] bytes){
        try {
            return RoomMsg.CurTabWindowDocRq.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.GraffitiUserShapeSyncAllBC getGraffitiUserShapeSyncAllBC(byte[] bytes){
        // The whole payload is decoded at once into a single message object, however large the
        // sync is.
        try {
            return RoomMsg.GraffitiUserShapeSyncAllBC.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.GraffitiClearUserShape getGraffitiClearUserShape(byte[] bytes){
        // Nothing is cached between calls, so decoding the same bytes twice gives two equal but
        // separate objects.
        try {
            return RoomMsg.GraffitiClearUserShape.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.PageClearBC getPageClearBC(byte[] bytes){
        try {
            return RoomMsg.PageClearBC.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.PageClearRs getPageClearRs(byte[] bytes){
        try {
            return RoomMsg.PageClearRs.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.PageShapesRs getPageShapesRs(byte[] bytes){
        try {
            return RoomMsg.PageShapesRs.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.DocShowRs getDocShowRs(byte[] bytes){
        try {
            return RoomMsg.DocShowRs.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.DocShowBC getDocShowBC(byte[] bytes){
        try {
            return RoomMsg.DocShowBC.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.DocFullScreenRs getDocFullScreenRs(byte[] bytes){
        try {
            return RoomMsg.DocFullScreenRs.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.DocFullScreenBC getDocFullScreenBC(byte[] bytes){
        try {
            return RoomMsg.DocFullScreenBC.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.DocsShowList getDocsShowList(byte[] bytes){
        try {
            return RoomMsg.DocsShowList.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.WbBackgroundSet getWbBackgroundSet(byte[] bytes){
        try {
            return RoomMsg.WbBackgroundSet.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    /**
     * The method is named getDrawBoardShap while the type it returns is DrawBoardShape; callers
     * must use the name as written.
     */
    public static RoomMsg.DrawBoardShape getDrawBoardShap(byte[] bytes){
        try {
            return RoomMsg.DrawBoardShape.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.PPTClickNotify getPPTClickNotify(byte[] bytes){
        try {
            return RoomMsg.PPTClickNotify.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.StaticDocScrollPage getStaticDocScrollPage(byte[] bytes){
        try {
            return RoomMsg.StaticDocScrollPage.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.PPTSwitchModeRs getPPTSwitchModeRs(byte[] bytes){
        try {
            return RoomMsg.PPTSwitchModeRs.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.DocMoveRq getDocMove(byte[] bytes){
        try {
            return RoomMsg.DocMoveRq.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
    public static RoomMsg.PPTPlayStep getPPTPlayStep(byte[] bytes){
        // As in every method here, the exception is dropped without logging, so a null result
        // loses its cause. Callers that need the cause must call parseFrom themselves.
        try {
            return RoomMsg.PPTPlayStep.parseFrom(bytes);
        }catch(Exception e){
            return null;
        }
    }
}
