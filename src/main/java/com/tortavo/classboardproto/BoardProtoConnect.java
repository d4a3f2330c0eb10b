/*
 * Wraps a ProtoConnectClient socket for a shared whiteboard session: public request methods build
 * protobuf messages and send them under a numeric message type, and onMessageReceive parses
 * incoming bytes by type and hands selected fields to up to three listeners. Most sends are queued
 * on one single-thread executor, so they leave the caller's thread and go out in the order they
 * were requested. When the client reports the connection open, a 10-second timer starts and the
 * prebuilt registration request is sent; a registration reply cancels the timer, while expiry
 * closes the connection. Callers set listeners, then call connect(), and finish with release().
 */
package com.tortavo.classboardproto;

import com.tortavo.classboardproto.inter.OnBoardProtoMsgListener;
import com.tortavo.classboardproto.inter.OnGraffitiMgsListener;
import com.tortavo.classboardproto.inter.OnPPTSwitchModeListener;
import com.tortavo.classnetlib.Log;
import com.tortavo.classnetlib.proto.HeartBeatPack;
import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classnetlib.proto.ProtoConnectBuilder;
import com.tortavo.classnetlib.proto.ProtoConnectClient;
import com.tortavo.classnetlib.timer.BaseTimerTask;
import com.tortavo.classnetlib.timer.ITimerListener;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import roommsg.RoomMsg;
import usermsg1.UserMsg;

/**
 * Acts as both the client's event listener and the timer listener, so connection events, incoming
 * messages and the registration timeout all arrive through this one object; the timeout task runs
 * on the java.util.Timer's own thread.
 */
public class BoardProtoConnect implements ProtoConnectClient.OnProtoConnectClientListener, ITimerListener {


    /**
     * Created once in the constructor and never replaced; every send, the timeout close and
     * release go through it.
     */
    private ProtoConnectClient protoConnectClient;
    /**
     * ip and port are only handed to the connection builder in the constructor, so changing these
     * fields later would not move the connection.
     */
    private String ip;
    private int port;
    private OnBoardProtoMsgListener onBoardProtoMsgListener;
    /**
     * The registration fields below are copied into userRegisterRq once; params is also reused by
     * every source-operation request.
     */
    private final boolean slave;
    private final int type;
    private final UserMsg.SourceType srcType;
    private final String params;
    private final String devType;
    private final String name;
    private final long userId;
    /**
     * One worker thread, so queued sends run one at a time in submission order; release() shuts it
     * down.
     */
    private final ExecutorService executorService;

    /**
     * Built once and resent unchanged on every connection open, so each reconnect registers with
     * the same identity.
     */
    private UserMsg.UserRegisterRq userRegisterRq;
    /**
     * Set by startLoginRSTime and cleared by cleanLoginRSTime; non-null means a registration reply
     * is still awaited.
     */
    private Timer mTimer;
    /**
     * These two optional listeners still receive nothing while onBoardProtoMsgListener is null,
     * because onMessageReceive returns before dispatching.
     */
    private OnGraffitiMgsListener onGraffitiMgsListener;
    private OnPPTSwitchModeListener onPPTSwitchModeListener;


    public BoardProtoConnect(String ip, int port, long userId, int type, String name, String devType, String params, UserMsg.SourceType srcType, boolean slave) {
        this.port = port;
        this.ip = ip;
        this.userId = userId;
        this.type = type;
        this.name = name;
        this.devType = devType;
        this.params = params;
        this.srcType = srcType;
        this.slave = slave;
        executorService = Executors.newSingleThreadExecutor();
        // The registration message is assembled here from the constructor arguments, before any
        // connection exists.
        userRegisterRq = UserMsg.UserRegisterRq.newBuilder()
                .setDevType(devType)
                .setName(name)
                .setParams(params)
                .setSlave(slave)
                .setSrcType(srcType)
                .setType(type)
                .setUserId(userId)
                .build();

        // 10 * 1000 = 10000 is passed as the heartbeat delay; the heartbeat payload itself comes
        // from createHeartBeatPack.
        protoConnectClient = ProtoConnectBuilder.newBuilder()
                .withIp(ip)
                .withPort(port)
                .withHeartBeatPack(createHeartBeatPack())
                .withHeartHeartBeatDelayTime(10 * 1000)
                .build();
        // Registering this object makes the client's callbacks land here; no socket is opened
        // until connect() is called.
        protoConnectClient.setOnProtoConnectClientListener(this);
    }

    /**
     * 更改电子白板模式
     *
     * @param docId
     * @param mode
     */
    public void PPTSwitchModeRq(String docId, String mode) {
        // The message is built on the caller's thread and captured as a final local, so the queued
        // task serializes exactly these values; the same pattern repeats in the other request
        // methods below.
        final RoomMsg.PPTSwitchModeRq bean = RoomMsg.PPTSwitchModeRq.newBuilder()
                .setDocId(docId)
                .setMode(mode)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Sent as type 1033 with its serialized length; PPTSwitchModeRs messages are
                // handled separately under type 1034.
                protoConnectClient.sendData(1033, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }


    /**
     * 添加新白板
     */
    public void addWhitePage(String docId) {
        final RoomMsg.AddWBPageRq bean = RoomMsg.AddWBPageRq.newBuilder()
                .setDocId(docId)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1006, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * 打开socket
     */
    public void connect() {
        // Only opens the socket; registration is sent later from onConnectOpen rather than here.
        protoConnectClient.connect();
    }

    /**
     * Sends CurTabWindowDocRq as type 1028; the same message type arriving from the server is
     * parsed in onMessageReceive and passed to curTabWindowDoc.
     */
    public void curTabWindowDoc(String docId) {
        final RoomMsg.CurTabWindowDocRq bean = RoomMsg.CurTabWindowDocRq.newBuilder()
                .setDocId(docId)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1028, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    public void docFullScreenRq(String id, String pageId, double x, double y, double w, double h, double scale, boolean fullScreen) {
        // fullScreen is encoded as 1 for true and 2 for false, not 0; incoming type 1024 hands
        // that long back to the listener cast to int.
        final RoomMsg.DocFullScreenRq bean = RoomMsg.DocFullScreenRq.newBuilder()
                .setDocId(id)
                .setPageId(pageId)
                .setX(x)
                .setY(y)
                .setWidth(w)
                .setHeight(h)
                .setScale(scale)
                .setFullScreen(fullScreen ? 1L : 2L)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1022, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Type 1021 is used in both directions: this sends a DocMoveRq, and onMessageReceive parses
     * incoming 1021 as the same message.
     */
    public void docMove(String id, double x, double y, double scale, double assist) {
        final RoomMsg.DocMoveRq bean = RoomMsg.DocMoveRq.newBuilder()
                .setDocId(id)
                .setX(x)
                .setY(y)
                .setScale(scale)
                .setAssist(assist)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1021, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    public void docShowRq(String id, String pageId, double x, double y, double w, double h, double scale, long displayMode) {
        // Queued before the show request on the same single-thread executor, so a full-screen
        // message with x=0, y=0, w=0, h=1, scale=1 and fullScreen=true (encoded 1) always goes out
        // first; the caller's x, y, w, h and scale only reach the DocShowRq.
        docFullScreenRq(id, pageId, 0, 0, 0, 1, 1, true);
        final RoomMsg.DocShowRq bean = RoomMsg.DocShowRq.newBuilder()
                .setDocId(id)
                .setPageId(pageId)
                .setX(x)
                .setY(y)
                .setWidth(w)
                .setHeight(h)
                .setScale(scale)
                .setDisplayMode(displayMode)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1017, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    @Override
    public String getName() {
        // Constant identifier reported to the connection client through its listener interface.
        return "wb";
    }

    @Override
    public IPPort getNewAddress() {
        // Defers to the board listener for the address; with no listener set the method returns
        // null.
        if (onBoardProtoMsgListener != null) {
            return onBoardProtoMsgListener.onGetNewAddress();
        }
        return null;
    }

    public void graffitiUserRs(String userId, String pageId, boolean status, String cmdId, String id) {
        // status is encoded as 1 for true and 0 for false, unlike docFullScreenRq, which uses 1
        // and 2.
        final RoomMsg.GraffitiUserRs bean = RoomMsg.GraffitiUserRs.newBuilder()
                .setUserId(userId)
                .setPageId(pageId)
                .setCmdId(cmdId)
                .setId(id)
                .setStatus(status ? 1L : 0L)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1051, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * 轨迹同步信息
     *
     * @param userId    用户id
     * @param pageId    页面id
     * @param shapeId   图形id
     * @param shapeData 图形数据
     */
    public void graffitiUserShapeRs(String userId, String pageId, String shapeId, String shapeData) {
        final RoomMsg.GraffitiUserShapeRs bean = RoomMsg.GraffitiUserShapeRs.newBuilder()
                .setUserId(userId)
                .setPageId(pageId)
                .setShapeData(shapeData)
                .setShapeId(shapeId)
                .build();
        // Queued on the executor like the other board requests, so it stays ordered after any
        // earlier sends.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1053, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * 最小化窗口置顶
     */
    public void miniWindowShowTop(String docId) {
        // Type 1026 is also received and parsed as MiniWindowShowTopRq, then passed to the
        // listener's miniWindowShowTop.
        final RoomMsg.MiniWindowShowTopRq bean = RoomMsg.MiniWindowShowTopRq.newBuilder()
                .setDocId(docId)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1026, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    @Override
    public void onConnectClose() {
        // Cancelling the pending registration timeout on close stops onTimer from firing for a
        // connection that is already gone; the board listener is not told here.
        cleanLoginRSTime();

    }

    @Override
    public void onConnectOpen() {
        // The timer starts before the registration is sent so that even a very fast reply finds a
        // timer to cancel; started afterwards, it could outlive the reply and close a registered
        // connection 10 seconds later.
        startLoginRSTime();
        registerUserRq();
    }

    @Override
    public void onError(Exception e) {
        // An error also drops the registration timeout before the exception is forwarded, so only
        // the listener decides what follows.
        cleanLoginRSTime();
        if (onBoardProtoMsgListener != null) {
            onBoardProtoMsgListener.onError(e);
        }
    }

    @Override
    public void onMessageReceive(int msgType, byte[] bytes) {
        // Without a board listener every message is discarded, including graffiti and PPT-mode
        // messages whose own listeners may be set.
        if (onBoardProtoMsgListener == null) {
            return;
        }

        Log.log("border sdk msgType:" + msgType);
        // Dispatch is by numeric message type; each case parses the bytes with the matching
        // MSGFactory method and forwards chosen fields. Types not listed fall to default and are
        // ignored.
        switch (msgType) {
            case 3:
                Log.log("MSG_HEARTBEAT_VALUE");
                // Heartbeat messages only forward their timestamp to the listener.
                UserMsg.HeartBeat heartBeatBytes = MSGFactory.getHeartBeatBytes(bytes);
                onBoardProtoMsgListener.heartBeat(heartBeatBytes.getTs());
                break;
            case 8:
                UserMsg.UserInNotify userInNotifyBytes = MSGFactory.getUserInNotifyBytes(bytes);
                onBoardProtoMsgListener.userInNotify(userInNotifyBytes.getUserId(),
                        userInNotifyBytes.getUserType(), userInNotifyBytes.getUsername());
                Log.log("MSG_USER_IN_NOTIFY_VALUE ");
                break;
            case 9:
                UserMsg.UserOutNotify userOutNotifyBytes = MSGFactory.getUserOutNotifyBytes(bytes);
                onBoardProtoMsgListener.userOutNotify(userOutNotifyBytes.getUserId());
                Log.log("MSG_USER_OUT_NOTIFY_VALUE ");
                break;
            case 5:
                UserMsg.SourceOpRs soureOpRsBytes = MSGFactory.getSoureOpRsBytes(bytes);
                onBoardProtoMsgListener.soureOpRs(soureOpRsBytes.getResult());
                Log.log("MSG_SOURCE_OP_RS_VALUE ");
                break;
            case 2:
                Log.log("MSG_USER_REG_RS_VALUE");
                // Any registration reply, whatever its result, cancels the timeout before the
                // result is reported, so a failed registration is left to the listener rather than
                // closed by onTimer.
                cleanLoginRSTime();
                UserMsg.UserRegisterRs userRegisterRsBytes = MSGFactory.getUserRegisterRsBytes(bytes);
                onBoardProtoMsgListener.connectResult(userRegisterRsBytes.getResult(), userRegisterRsBytes.getSlave(), userRegisterRsBytes.getMessage());
                break;
            case 11:
                UserMsg.SlaveCountRs slaveCountRsBytes = MSGFactory.getSlaveCountRsBytes(bytes);
                onBoardProtoMsgListener.slaveCountRs(slaveCountRsBytes.getCount());
                Log.log("MSG_SLAVE_COUNT_RS_VALUE ");
                break;
            case 1001:
                RoomMsg.AddBoard addBoard = MSGFactory.getAddBoard(bytes);
                onBoardProtoMsgListener.onAddBoard(addBoard.getDocId(), addBoard.getBoardInfo());
                break;
            case 1002:
                RoomMsg.ShowPage showPage = MSGFactory.getShowPage(bytes);
                onBoardProtoMsgListener.onShowBoardPage(showPage.getDocId(), showPage.getPageId());
                break;
            case 1003:
                RoomMsg.DrawBoardShape drawBoardShape = MSGFactory.getDrawBoardShap(bytes);
                // A null parse result stops processing here without notifying the listener.
                if (drawBoardShape == null) return;
                onBoardProtoMsgListener.onDrawShape(drawBoardShape.getDocId(), drawBoardShape.getPageId(), drawBoardShape.getShapeType(), drawBoardShape.getShapeData());
                break;

            case 1005:
                RoomMsg.PageShapesRs pageShapesRs = MSGFactory.getPageShapesRs(bytes);
                onBoardProtoMsgListener.onPageShapesRs(pageShapesRs.getDocId(), pageShapesRs.getPageId(), pageShapesRs.getShapes());
                break;
            case 1013:
                RoomMsg.PageToXRs PageToXRs = MSGFactory.getPageToXRs(bytes);
                onBoardProtoMsgListener.onPageToXRs(PageToXRs.getDocId(), PageToXRs.getPageId(), PageToXRs.getResultCode());
                break;

            case 1014:
                RoomMsg.PageToXBC pageToXBC = MSGFactory.getPageToXBC(bytes);
                onBoardProtoMsgListener.onPageToXBC(pageToXBC.getDocId(), pageToXBC.getPageId(), pageToXBC.getPageInfo());
                break;

            case 1010:
                RoomMsg.PageClearRs pageClearRs = MSGFactory.getPageClearRs(bytes);
                onBoardProtoMsgListener.onPageClearRs(pageClearRs.getDocId(), pageClearRs.getPageId(), pageClearRs.getResultCode());
                break;
            case 1011:
                RoomMsg.PageClearBC pageClearBC = MSGFactory.getPageClearBC(bytes);
                onBoardProtoMsgListener.onPageClearBC(pageClearBC.getDocId(), pageClearBC.getPageId());
                break;


            case 1015:
                RoomMsg.AddDoc addDoc = MSGFactory.getAddDoc(bytes);
                onBoardProtoMsgListener.addDoc(addDoc.getDocId(), addDoc.getDocName(), addDoc.getDocType(), addDoc.getDocUrl(), addDoc.getPageCount(), addDoc.getDocWidth(), addDoc.getDocHeight(), addDoc.getDocExtra());
                break;
            case 1016:
                RoomMsg.DelDoc delDoc = MSGFactory.getDelDoc(bytes);
                onBoardProtoMsgListener.delDoc(delDoc.getDocId());
                break;


            case 1018:
                RoomMsg.DocShowRs docShowRs = MSGFactory.getDocShowRs(bytes);
                onBoardProtoMsgListener.docShowRs(docShowRs.getDocId(), docShowRs.getResult());
                break;
            case 1019:
                RoomMsg.DocShowBC docShowBC = MSGFactory.getDocShowBC(bytes);
                // displayMode is a long in the message but is narrowed to int for the listener.
                onBoardProtoMsgListener.docShowBC(docShowBC.getDocId(), docShowBC.getPageId(), docShowBC.getScale(), docShowBC.getX(), docShowBC.getY(), docShowBC.getWidth(), docShowBC.getHeight(), (int) docShowBC.getDisplayMode());
                break;

            case 1020:
                RoomMsg.DocsShowList docsShowList = MSGFactory.getDocsShowList(bytes);
                onBoardProtoMsgListener.docsShowList(docsShowList.getDocList());
                break;
            case 1021:
                RoomMsg.DocMoveRq docMove = MSGFactory.getDocMove(bytes);
                onBoardProtoMsgListener.docMove(docMove.getDocId(), docMove.getX(), docMove.getY(), docMove.getScale(), docMove.getAssist());
                break;

            case 1023:
                RoomMsg.DocFullScreenRs docFullScreenRs = MSGFactory.getDocFullScreenRs(bytes);
                onBoardProtoMsgListener.docFullScreenRs(docFullScreenRs.getDocId(), docFullScreenRs.getResult());
                break;
            case 1024:
                RoomMsg.DocFullScreenBC docFullScreenBC = MSGFactory.getDocFullScreenBC(bytes);
                // The long fullScreen value, which docFullScreenRq sends as 1 or 2, is cast to int
                // for the listener.
                onBoardProtoMsgListener.docFullScreenBC(docFullScreenBC.getDocId(), docFullScreenBC.getPageId(), docFullScreenBC.getScale(), docFullScreenBC.getX(), docFullScreenBC.getY(), docFullScreenBC.getWidth(), docFullScreenBC.getHeight(), (int) docFullScreenBC.getFullScreen());
                break;


            case 1025:
                RoomMsg.StaticDocScrollPage staticDocScrollPage = MSGFactory.getStaticDocScrollPage(bytes);
                onBoardProtoMsgListener.staticDocScrollPage(staticDocScrollPage.getDocId(), staticDocScrollPage.getScrollY());
                break;

            case 1026:
                RoomMsg.MiniWindowShowTopRq miniWindowShowTop = MSGFactory.getMiniWindowShowTop(bytes);
                onBoardProtoMsgListener.miniWindowShowTop(miniWindowShowTop.getDocId());
                break;
            case 1027:
                RoomMsg.PPTClickNotify pptClickNotify = MSGFactory.getPPTClickNotify(bytes);
                onBoardProtoMsgListener.pptClickNotify(pptClickNotify.getDocId(), pptClickNotify.getPageId(), pptClickNotify.getX(), pptClickNotify.getY());
                break;

            case 1028:
                RoomMsg.CurTabWindowDocRq curTabWindowDoc = MSGFactory.getCurTabWindowDoc(bytes);
                onBoardProtoMsgListener.curTabWindowDoc(curTabWindowDoc.getDocId());
                break;
            case 1029:
                RoomMsg.WbBackgroundSet wbBackgroundSet = MSGFactory.getWbBackgroundSet(bytes);
                onBoardProtoMsgListener.wbBackgroudSet(wbBackgroundSet.getDocId(), wbBackgroundSet.getBackground());
                break;
            case 1034:
                RoomMsg.PPTSwitchModeRs pptSwitchModeRs = MSGFactory.getPPTSwitchModeRs(bytes);
                // This type goes only to onPPTSwitchModeListener; if that is unset the parsed
                // message is dropped.
                if (onPPTSwitchModeListener != null)
                    onPPTSwitchModeListener.onPPTSwitchModeRs(pptSwitchModeRs.getDocId(), pptSwitchModeRs.getPageId(), pptSwitchModeRs.getMode());
                break;

            case 1030:
                RoomMsg.PPTPlayStep pptPlayStep = MSGFactory.getPPTPlayStep(bytes);
                // The incoming autoPlay flag is passed through, although pptPlayStep on this side
                // always sends false.
                onBoardProtoMsgListener.webPlayStep(pptPlayStep.getDocId(), pptPlayStep.getPageId(), pptPlayStep.getStep(), pptPlayStep.getAutoPlay());
                break;
            case 1007:
                RoomMsg.AddWBPageRs addWBPageRs = MSGFactory.getAddWBPageRs(bytes);
                onBoardProtoMsgListener.wbPageAddRs(addWBPageRs.getDocId(), addWBPageRs.getResultCode());
                break;
            case 1008:
                RoomMsg.AddWBPageBC addWBPageBC = MSGFactory.getAddWBPageBC(bytes);
                onBoardProtoMsgListener.onAddWBPageBC(addWBPageBC.getDocId());
                break;

            //画笔同步
            case 1050:
                // The message is parsed even when onGraffitiMgsListener is null; only the callback
                // is skipped.
                RoomMsg.GraffitiUserRq graffitiUserRq = MSGFactory.getGraffitiUserRq(bytes);
                if (onGraffitiMgsListener != null)
                    onGraffitiMgsListener.GraffitiUserRq(graffitiUserRq.getDocId(), graffitiUserRq.getPageId());
                break;
            case 1052:
                RoomMsg.GraffitiUserShapeRq graffitiUserShapeRq = MSGFactory.getGraffitiUserShapeRq(bytes);
                if (onGraffitiMgsListener != null)
                    onGraffitiMgsListener.GraffitiUserShapeRq(graffitiUserShapeRq.getDocId(), graffitiUserShapeRq.getPageId(), graffitiUserShapeRq.getCmdId());
                break;
            //轨迹同步
            case 1055:
                RoomMsg.GraffitiUserShapeSyncAllBC graffitiUserShapeSyncAllBC = MSGFactory.getGraffitiUserShapeSyncAllBC(bytes);
                if (onGraffitiMgsListener != null)
                    onGraffitiMgsListener.GraffitiUserShapeSyncAllBC(graffitiUserShapeSyncAllBC.getDocId(), graffitiUserShapeSyncAllBC.getPageId(), graffitiUserShapeSyncAllBC.getShapes(), graffitiUserShapeSyncAllBC.getShapeIds(), graffitiUserShapeSyncAllBC.getCmdId());
                break;
            //清除画笔
            case 1056:
                RoomMsg.GraffitiClearUserShape graffitiClearUserShape = MSGFactory.getGraffitiClearUserShape(bytes);
                if (onGraffitiMgsListener != null)
                    onGraffitiMgsListener.GraffitiClearUserShape(graffitiClearUserShape.getDocId(), graffitiClearUserShape.getPageId(), graffitiClearUserShape.getCmdId());
                break;



            default:
                break;
        }

    }

    @Override
    public void onTimer() {
        // Runs when the 10-second registration timeout expires; clearing the timer first means any
        // later cleanLoginRSTime call finds mTimer null and does nothing before the connection is
        // closed.
        cleanLoginRSTime();
        protoConnectClient.close();
    }


    /**
     * Synchronized because it is called both from the timer callback and from connection
     * callbacks; cancelling and nulling together make repeated calls no-ops.
     */
    private synchronized void cleanLoginRSTime() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    //创建一个心跳包
    private HeartBeatPack createHeartBeatPack() {
        // The heartbeat carries a fixed timestamp of 3000, not the current time, and is built once
        // when the client is constructed.
        UserMsg.HeartBeat heartBeat = UserMsg.HeartBeat.newBuilder()
                .setTs(3000)
                .build();
        // Here the message type comes from the MsgType enum, whereas every other send in this
        // class uses a literal number.
        int msgType = UserMsg.MsgType.MSG_HEARTBEAT.getNumber();
        byte[] byteArr = heartBeat.toByteArray();
        int size = heartBeat.getSerializedSize();
        return new HeartBeatPack(msgType, byteArr, size);
    }


    /**
     * Sent as type 1027; incoming 1027 is parsed as the same PPTClickNotify and forwarded to
     * pptClickNotify.
     */
    public void pptClickNotify(String docId, String pageId, double x, double y) {
        final RoomMsg.PPTClickNotify bean = RoomMsg.PPTClickNotify.newBuilder()
                .setDocId(docId)
                .setPageId(pageId)
                .setX(x)
                .setY(y)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1027, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }


    /**
     * 播放步骤
     *
     * @param pageId
     * @param step
     */
    public void pptPlayStep(String docId, String pageId, String step) {
        // autoPlay is always false for steps sent from this side.
        final RoomMsg.PPTPlayStep bean = RoomMsg.PPTPlayStep.newBuilder()
                .setDocId(docId)
                .setPageId(pageId)
                .setStep(step)
                .setAutoPlay(false)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1030, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }


    /**
     * 封面同步
     *
     * @param boardId
     * @param index
     */
    public void wbBackgroundSet(String boardId, String index) {
        // The board id goes into the docId field and the index string into background; incoming
        // type 1029 is forwarded to wbBackgroudSet.
        final RoomMsg.WbBackgroundSet bean = RoomMsg.WbBackgroundSet.newBuilder()
                .setDocId(boardId)
                .setBackground(index)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1029, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * Sends the vertical scroll position as type 1025; incoming 1025 is forwarded to
     * staticDocScrollPage.
     */
    public void staticDocScrollPage(String id, double y) {
        final RoomMsg.StaticDocScrollPage bean = RoomMsg.StaticDocScrollPage.newBuilder()
                .setDocId(id)
                .setScrollY(y)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1025, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    public void reqSlaveCount() {
        UserMsg.SlaveCountRq slaveCountRq = UserMsg.SlaveCountRq.newBuilder()
                .build();
        // Sent directly on the calling thread rather than through the executor, so it is not
        // ordered with queued sends; SlaveCountRs messages are handled under type 11.
        protoConnectClient.sendData(10, slaveCountRq.toByteArray(), slaveCountRq.getSerializedSize());
    }

    public void userLogOut(int userId) {
        UserMsg.UserLogOutRq.newBuilder()
                .setUserId(userId)
                .build();
    }


    public void pageToXRq(String docId, String pageId) {
        final RoomMsg.PageToXRq pageToXRq = RoomMsg.PageToXRq.newBuilder()
                .setDocId(docId)
                .setPageId(pageId)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1012, pageToXRq.toByteArray(), pageToXRq.getSerializedSize());
            }
        });
    }

    /**
     * Uses the constructor's params but the sourceType argument, not the srcType given at
     * registration; like reqSlaveCount it sends on the caller's thread.
     */
    private void reqSourceOp(UserMsg.SourceType sourceType) {
        UserMsg.SourceOpRq sourceOpRq = UserMsg.SourceOpRq.newBuilder()
                .setParams(params)
                .setSrcType(sourceType)
                .build();
        protoConnectClient.sendData(4, sourceOpRq.toByteArray(), sourceOpRq.getSerializedSize());

    }

    public void reqSoureMedia() {

    }

    /**
     * Each of these reqSoure methods passes a fixed source type to reqSourceOp; SourceOpRs
     * messages are reported through soureOpRs under type 5.
     */
    public void reqSoureAll() {
        reqSourceOp(UserMsg.SourceType.SOURCE_ALL);
    }

    public void reqSoureChat() {
        reqSourceOp(UserMsg.SourceType.SOURCE_CHAT);
    }

    public void reqSoureDoc() {
        reqSourceOp(UserMsg.SourceType.SOURCE_DOC);
    }


    //注册用户
    private void registerUserRq() {
        // Called only from onConnectOpen, and reuses the message built in the constructor, so its
        // fields cannot change between connections.
        protoConnectClient.sendData(1, userRegisterRq.toByteArray(), userRegisterRq.getSerializedSize());
    }

    //注册超时后由onTimer关闭连接
    private void startLoginRSTime() {
        // Cancelling any earlier timer first keeps at most one pending timeout, so a second open
        // before a reply leaves no older timer to close the new connection; a fresh Timer is
        // needed because a cancelled java.util.Timer cannot schedule again.
        cleanLoginRSTime();
        mTimer = new Timer();
        BaseTimerTask task = new BaseTimerTask(this);
        // One-shot delay of 10 * 1000 = 10000 milliseconds; the task calls back into onTimer
        // through this ITimerListener.
        mTimer.schedule(task, 10 * 1000);
    }

    /**
     * shapeType and shapeData go out as type 1003; incoming 1003 is parsed as DrawBoardShape and
     * forwarded to onDrawShape.
     */
    public void sendShapeData(String id, String pageId, int shapeType, String shapeData) {
        final RoomMsg.DrawBoardShape bean = RoomMsg.DrawBoardShape.newBuilder()
                .setDocId(id)
                .setPageId(pageId)
                .setShapeType(shapeType)
                .setShapeData(shapeData)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1003, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * 翻页
     *
     * @param id
     * @param pageId
     */
    public void showPage(String id, String pageId) {

        // Builds the same PageToXRq under type 1012 as pageToXRq, so both methods put identical
        // messages on the wire for the same ids.
        final RoomMsg.PageToXRq bean = RoomMsg.PageToXRq.newBuilder()
                .setDocId(id)
                .setPageId(pageId)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1012, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    /**
     * 清屏
     *
     * @param id
     * @param pageId
     */
    public void pageClearRq(String id, String pageId) {

        // Sent as type 1009; PageClearRs and PageClearBC messages are handled under types 1010 and
        // 1011.
        final RoomMsg.PageClearRq bean = RoomMsg.PageClearRq.newBuilder()
                .setDocId(id)
                .setPageId(pageId)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1009, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }


    /**
     * Sent as type 1004; PageShapesRs messages are handled under type 1005 and passed to
     * onPageShapesRs.
     */
    public void pageShapesRq(String id, String pageId) {
        final RoomMsg.PageShapesRq bean = RoomMsg.PageShapesRq.newBuilder()
                .setDocId(id)
                .setPageId(pageId)
                .build();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                protoConnectClient.sendData(1004, bean.toByteArray(), bean.getSerializedSize());
            }
        });
    }

    public void setOnBoardProtoMsgListener(OnBoardProtoMsgListener onBoardProtoMsgListener) {
        // Set this before connect(), since messages arriving while it is null, including the
        // registration reply, are discarded.
        this.onBoardProtoMsgListener = onBoardProtoMsgListener;
    }

    public void release() {
        // The timeout is cancelled first so onTimer cannot close the client while it is being
        // released.
        cleanLoginRSTime();
        // shutdown() lets already queued sends still run but does not wait for them; request
        // methods called afterwards are rejected by the executor.
        executorService.shutdown();
        if (protoConnectClient != null) {
            protoConnectClient.release();
        }
    }

    public void setOnGraffitiMgsListener(OnGraffitiMgsListener onGraffitiMgsListener) {
        // Receives the graffiti message types 1050, 1052, 1055 and 1056, but only while a board
        // listener is also set.
        this.onGraffitiMgsListener = onGraffitiMgsListener;
    }

    public void setOnPPTSwitchModeListener(OnPPTSwitchModeListener onPPTSwitchModeListener) {
        // Receives only type 1034, and likewise only while a board listener is also set.
        this.onPPTSwitchModeListener = onPPTSwitchModeListener;
    }
}
