/*
 * Turns the device into a camera source for a class room. It reads class parameters from the
 * intent, takes the room user id from MutiRoomServer, and asks for recording, camera and storage
 * permissions. Once camera and microphone are held, it creates an RTCMediaController, shows the
 * local preview and joins the media channel. EventBus events then switch local audio or video,
 * refresh the preview's status, or close the screen. Leaving through exit or onDestroy sends a
 * media-down notice and releases the shared room connection once, on a background thread.
 */
package com.tortavo.qxcclasslivepluginsdk.mutiscreen;

import android.Manifest;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.tortavo.classboardsdk.QXCClassBoardParams;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.lines.LinesManager;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.statusbar.StatusBarUtil;
import com.tortavo.classmedialib.BigRtcVideoPlayer;
import com.tortavo.classmedialib.drag.DragFrameListener;
import com.tortavo.classmedialib.utils.dimen.DimenUtil;
import com.tortavo.qxcclasslivepluginsdk.QXCClassParams;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.qxcclasslivepluginsdk.controller.OnRTCMediaControllerListener;
import com.tortavo.qxcclasslivepluginsdk.controller.RTCMediaController;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.OpAudioVideoNotifyEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.SourceHostUserOutNotifyEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.StopAuthorizeEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.UserAudioVideoNotifyEvent;
import com.tortavo.qxcclasslivepluginsdk.user.UserBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class CameraLiveActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Storage is requested too, but onPermissionsGranted checks only camera and microphone before
     * connecting.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,    // 录音
            Manifest.permission.CAMERA,    // 相机
            Manifest.permission.WRITE_EXTERNAL_STORAGE,    // 读写存储卡
    };
    /**
     * Compared against in onPermissionsGranted, so results for other requests are ignored.
     */
    private static final int PERMISSION_REQ_ID = 25;
    private LinesManager mgLinesManager;
    private BigRtcVideoPlayer rtcVideoPlayer;
    private RTCMediaController rtcMediaController;
    private RelativeLayout videoLayout;
    private AppCompatImageView backIv, switchCameraIv;
    /**
     * userProxyId identifies the local user both to the media controller and in onMediaSuccess.
     */
    private String userName, userProxyId = "", roomId, channelId, key = "";
    private int mediaType = 0;
    private String params;
    private UserBean userBean = null;
    private boolean isFrontCamera = true;
    /**
     * Set by the first releaseRoom call, so the later call from onDestroy after exit does nothing.
     */
    private boolean roomReleased = false;

    /**
     * Order matters inside run. userBean is set to video and audio on before initMedia, so the
     * controller's status callbacks report both as on. The controller must exist and be
     * initialized before setupLocalVideo asks it for the video engine. The channel is joined last,
     * once the local surface is set.
     */
    private void connectRoom() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userBean.setVideo(1);
                userBean.setAudio(1);
                initMedia();
                rtcMediaController.initMedia(CameraLiveActivity.this, params, userProxyId);
                setupLocalVideo();
                //加入频道
                rtcMediaController.joinMediaChannel();
            }
        });
    }

    private void exit() {
        releaseRoom();
        finish();
    }


    private void initData() {
        Bundle bundle = getIntent().getExtras();
        QXCClassParams qxcClassParams = null;
        if (bundle != null) {
            qxcClassParams = (QXCClassParams) bundle.getSerializable("qxcclass");
            // Defaults to false when the extra is absent.
            isFrontCamera = bundle.getBoolean("isFrontCamera");
        }
        // Room and channel ids are both parsed from the class token.
        roomId = TokenParse.getLiveId(qxcClassParams.getToken());
        userProxyId = MutiRoomServer.getInstance().getUserProxyId();
        userName = qxcClassParams.getName();
        channelId = TokenParse.getChannel(qxcClassParams.getToken());
        QXCClassBoardParams classBoardParams = new QXCClassBoardParams();
        classBoardParams.params = qxcClassParams.getToken();
        classBoardParams.name = qxcClassParams.getName();
        classBoardParams.proxy = Api.TEA_WB_SER_LIST_URL;
        params = qxcClassParams.getToken();
        // The user record starts here; connectRoom turns its video and audio on.
        userBean = new UserBean(userProxyId, 0, userName, "android");
        // connectRoom is called once camera and microphone are held. The result of the request arrives through
        // onPermissionsGranted or onPermissionsDenied.
        if (!EasyPermissions.hasPermissions(this, REQUESTED_PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, "申请摄像头和麦克风", PERMISSION_REQ_ID, REQUESTED_PERMISSIONS);
        } else {
            connectRoom();

        }
    }

    private void initEvent() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });
        switchCameraIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The controller is null until connectRoom has run, so a tap before permissions are
               // granted does nothing.
               if(rtcMediaController!=null){
                   rtcMediaController.switchCamera();
               }
            }
        });
    }

    private void initMedia() {
        // A new controller per connectRoom; onPermissionsGranted connects only while this is still
        // null, which prevents a second controller.
        rtcMediaController = new RTCMediaController();
        rtcMediaController.setOnRTCMediaControllerListener(new OnRTCMediaControllerListener() {
            @Override
            public int getVideoStatus() {
                return userBean.getVideo();
            }

            @Override
            public int getAudioStatus() {
                return userBean.getAudio();
            }

            @Override
            public void onMediaSuccess(String userId) {
                // Only success for the local user is announced, as media up (1); releaseRoom later
                // sends 0.
                if (userId.equals(userProxyId)) {
                    if (MutiRoomServer.getInstance().classProtoConnect != null) {
                        MutiRoomServer.getInstance().classProtoConnect.SourceMediaUpNotify(1);
                    }
                }
            }

            @Override
            public void onMediaFaiure(String errorMsg) {

            }

            @Override
            public void onConnectError(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onConnected() {

            }
        });
        rtcMediaController.setCameraDegress(0);
    }

    private void releaseRoom() {
        if (roomReleased) {
            return;
        }
        roomReleased = true;
        // Runs on a separate thread that is not awaited, so finish and onDestroy continue while
        // the notice and release are sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (MutiRoomServer.getInstance().classProtoConnect != null) {
                    MutiRoomServer.getInstance().classProtoConnect.SourceMediaUpNotify(0);
                    MutiRoomServer.getInstance().classProtoConnect.release();
                }
            }
        }).start();
    }

    private void setupLocalVideo() {
        // The player is attached first. The surface comes from the controller's engine, so
        // initMedia and rtcMediaController.initMedia must already have run.
        rtcVideoPlayer = new BigRtcVideoPlayer(getBaseContext());
        videoLayout.addView(rtcVideoPlayer);
        SurfaceView surfaceView = rtcMediaController.getVideoEngine().createRendererView(getBaseContext());
        // Places this surface above other SurfaceViews in the same window.
        surfaceView.setZOrderMediaOverlay(true);
        rtcVideoPlayer.addSurfaceView(surfaceView);
        rtcVideoPlayer.setName(userName);
        rtcVideoPlayer.setUid(userProxyId);
        rtcMediaController.setLocalSurface(surfaceView, userProxyId, isFrontCamera);
        int screenWidth = DimenUtil.getScreenWidth(CameraLiveActivity.this);
        surfaceView.setVisibility(View.VISIBLE);
        // A 4:3 frame at full screen width: for 1080 pixels the height is (int)(1080 / 1.333…) =
        // 810.
        rtcVideoPlayer.setVideoViewSize(screenWidth, (int) (screenWidth / (4.0 / 3)));
        // Shows the statuses connectRoom set, both 1.
        rtcVideoPlayer.updateMediaStatus(userBean.getVideo(), userBean.getAudio());
        rtcVideoPlayer.setDragFrameListener(new DragFrameListener() {
            @Override
            public void dragDown() {

            }

            @Override
            public void onClick(String userId) {
               // A tap on the preview calls showAndHidenTool; the drag callbacks are ignored.
               showAndHidenTool();
            }

            @Override
            public void dragMoveEnd(int value) {

            }

            @Override
            public void dragMoving(int value) {

            }
        });
    }

    private void showAndHidenTool() {

    }

    private void showToast(String show) {
        Toast.makeText(this, show, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpAudioVideoNotifyEvent(OpAudioVideoNotifyEvent event) {
        // A value of 1 turns local video or audio on. The device then answers through
        // roomUserMediaMgrRs with the target user id as text, and the preview shows the new state.
        rtcMediaController.openLocalMedia(event.getVideo() == 1, event.getAudio() == 1);
        MutiRoomServer.getInstance().classProtoConnect.roomUserMediaMgrRs(event.getDestUserId() + "", event.getVideo(), event.getAudio());
        if (rtcVideoPlayer != null) {
            rtcVideoPlayer.updateMediaStatus(event.getVideo(), event.getAudio());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SourceHostUserOutNotifyEvent(SourceHostUserOutNotifyEvent event) {
        // Both the host leaving and the end of authorization close the screen through exit, after
        // a toast.
        showToast("老师退出，辅助设备退出");
        exit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StopAuthorizeEvent(StopAuthorizeEvent event) {
        showToast("终止授权");
        exit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserAudioVideoNotifyEvent(UserAudioVideoNotifyEvent event) {
        // Only records the statuses and refreshes the preview; unlike OpAudioVideoNotifyEvent, it
        // does not switch local media.
        userBean.setAudio(event.getAudio());
        userBean.setVideo(event.getVideo());
        if (rtcVideoPlayer != null) {
            rtcVideoPlayer.updateMediaStatus(event.getVideo(), event.getAudio());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar styling and the keep-screen-on flag are applied before super.onCreate and
        // setContentView.
        StatusBarUtil.setStatusBarColor(this, R.color.top_color);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_live);
        videoLayout = findViewById(R.id.video_layout);
        backIv = findViewById(R.id.video_back_btn);
        switchCameraIv = findViewById(R.id.switchCamera_btn);
        // Views are looked up before initData, because initData may connect at once when
        // permissions are already held. EventBus registration comes last.
        initData();
        initEvent();
        //注册通道
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the controller if one was made, then the room (a no-op after exit), then stops
        // receiving events.
        super.onDestroy();
        if (rtcMediaController != null) {
            rtcMediaController.release();
        }
        releaseRoom();
        //注销通道
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Connects only for this request, only if not yet connected, and only when camera and
        // microphone are both held. A grant of storage alone, for example, does not connect.
        if (requestCode == PERMISSION_REQ_ID && rtcMediaController == null
                && EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            connectRoom();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial only shows a toast; the screen stays open without media.
        showToast("权限已被拒绝");
    }
}
