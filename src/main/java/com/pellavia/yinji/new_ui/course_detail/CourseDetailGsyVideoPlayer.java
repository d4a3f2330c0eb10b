/*
 * Video player view for the course detail screen. It keeps the standard player's behaviour but
 * supplies its own layout, start-button icons and full-screen and small-window view ids. Deciding
 * whether a custom manager is used, fetching the manager and releasing it all go through
 * GsyVideoHelper instead of the base class. Only the overridden hooks below change anything; the
 * rest comes from StandardGSYVideoPlayer.
 */
package com.pellavia.yinji.new_ui.course_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.new_gsy.videoplayer.GsyVideoHelper;
import com.pellavia.yinji.new_gsy.videoplayer.video.StandardGSYVideoPlayer;
import com.pellavia.yinji.new_gsy.videoplayer.video.base.BaseVideoManager;

public class CourseDetailGsyVideoPlayer extends StandardGSYVideoPlayer {
    public CourseDetailGsyVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CourseDetailGsyVideoPlayer(Context context) {
        super(context);
    }

    public CourseDetailGsyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_normal;
    }

    @Override
    protected void updateStartImage() {
        // Only an ImageView start button has its icon swapped; any other view type keeps whatever
        // the layout gave it.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // state 2 shows the pause icon, every other state the play icon
            if (mCurrentState == 2) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == 7) {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }
    }

    @Override
    protected int getFullId() {
        return R.id.ad_full_id;
    }

    @Override
    protected int getSmallId() {
        return R.id.ad_small_id;
    }

    @Override
    protected boolean usesCustomManager(Context context) {
        // The answer comes from GsyVideoHelper, so this player and the helper's manager handling
        // use the same rule.
        return GsyVideoHelper.usesCustomManager(context);
    }

    @Override
    protected void releaseVideoManager() {
        // Release is delegated to the helper, which owns the shared manager returned by
        // getGSYVideoManager.
        GsyVideoHelper.release();
    }

    @Override
    public BaseVideoManager getGSYVideoManager() {
        // The shared manager is initialised with the application context on every call before it
        // is returned, so its init must tolerate repeated calls.
        GsyVideoHelper.getManager().init(getContext().getApplicationContext());
        return GsyVideoHelper.getManager();
    }

}
