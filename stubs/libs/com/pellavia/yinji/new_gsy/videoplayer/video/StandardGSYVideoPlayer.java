// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (relocated into new_gsy.videoplayer.video): a view with
// a start, a back and a full-screen button and a cover. Start marks the url as playing in the shared manager
// and reports onPrepared; the back button leaves full screen and reports onQuitFullscreen. No media is decoded.
package com.pellavia.yinji.new_gsy.videoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pellavia.yinji.new_gsy.videoplayer.GsyVideoHelper;
import com.pellavia.yinji.new_gsy.videoplayer.listener.GSYSampleCallBack;
import com.pellavia.yinji.new_gsy.videoplayer.utils.OrientationUtils;
import com.pellavia.yinji.new_gsy.videoplayer.video.base.BaseVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected View mStartButton;
    protected int mCurrentState = -1;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected FrameLayout mThumbImageViewLayout;
    protected String mUrl;
    protected String mTitle;
    protected boolean mIfCurrentIsFullscreen;
    private GSYSampleCallBack mCallBack;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStartButton = new ImageView(context);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mBackButton = new ImageView(context);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mStartButton.setOnClickListener(v -> clickStart());
        mBackButton.setOnClickListener(v -> quitFullscreen());
    }

    /**
     * Returns 0 in this stub, so nothing is inflated and the cover and buttons are built in code;
     * the library returns its standard player layout.
     */
    public int getLayoutId() {
        return 0;
    }

    protected void updateStartImage() {
    }

    protected int getFullId() {
        return View.NO_ID;
    }

    protected int getSmallId() {
        return View.NO_ID;
    }

    protected boolean usesCustomManager(Context context) {
        return GsyVideoHelper.usesCustomManager(context);
    }

    protected void releaseVideoManager() {
        GsyVideoHelper.release();
    }

    public BaseVideoManager getGSYVideoManager() {
        return GsyVideoHelper.getManager();
    }

    /**
     * Here cacheWithPlay is ignored and true is always returned; the library uses that flag to
     * play through its caching proxy.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        updateStartImage();
        return true;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    private void clickStart() {
        if (mUrl == null) return;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            return;
        }
        // With a callback set, this stub only reports onPrepared at once and leaves mCurrentState
        // unchanged; the library prepares the media asynchronously and sets the playing state
        // itself before reporting.
        getGSYVideoManager().prepare(mUrl);
        if (mCallBack != null) mCallBack.onPrepared(mUrl, mTitle, this);
        else onVideoPrepared();
    }

    /** Pauses the playing media: the player shows its start button again. */
    public void onVideoPause() {
        mCurrentState = CURRENT_STATE_PAUSE;
        getGSYVideoManager().pause();
        updateStartImage();
    }

    /** The media is ready: the player plays and shows its pause button. */
    public void onVideoPrepared() {
        mCurrentState = CURRENT_STATE_PLAYING;
        updateStartImage();
    }

    /**
     * Only flags this same player as full screen and ignores both bar flags; the library adds a
     * new full-screen player to the window and returns that one.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mIfCurrentIsFullscreen = true;
        GsyVideoHelper.markFullscreen(this);
        return this;
    }

    /** Follows a configuration change: enters full screen in landscape, leaves it in portrait. */
    public void startWindowFullscreen(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                      boolean actionBar, boolean statusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) startWindowFullscreen(activity, actionBar, statusBar);
        } else if (mIfCurrentIsFullscreen) {
            quitFullscreen();
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void quitFullscreen() {
        if (!mIfCurrentIsFullscreen) return;
        mIfCurrentIsFullscreen = false;
        GsyVideoHelper.markFullscreen(null);
        if (mCallBack != null) mCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }
}
