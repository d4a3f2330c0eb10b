/*
 * Plays one local audio file whose name, path and size arrive as intent extras, with a disc view,
 * elapsed and total time labels, a seek bar and a single play button. onPreInit reads the extras,
 * and initData creates the MediaPlayer and starts asynchronous preparation. When preparation ends,
 * the labels and seek range are filled in and a handler loop refreshes progress every 500 ms. Taps
 * on the play button are ignored until then; after that they step through the states kept in
 * playState, and audio focus, requested on each resume, pauses playback when lost. onDestroy stops
 * the loop, releases the player, stops the disc and abandons focus, while the top-bar icon opens a
 * bottom popup to share or delete the file.
 */
package com.pellavia.yinji.video.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.FileShareHelper;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.widget.DiscView;

import java.io.File;
import java.io.IOException;

import me.jessyan.autosize.internal.CancelAdapt;

public class MusicPlayerActivity extends BaseActivity implements CancelAdapt {

    /**
     * Code for the progress-loop message; only this code is handled, so other messages reaching
     * the handler are ignored.
     */
    private static final int MSG_UPDATE_PROGRESS = 1;
    @BindView(R.id.disc)
    DiscView disc;
    @BindView(R.id.tv_current_duration)
    TextView tvCurrentDuration;
    @BindView(R.id.tv_total_duration)
    TextView tvTotalDuration;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    private String fileName;
    private String filePath;
    private String fileSize;
    /**
     * Playback state: 0 before the first start, 1 playing, 2 paused, 3 finished; it is the only
     * input to the play button's dispatch.
     */
    private int playState;
    private MediaPlayer mediaPlayer;
    private PopupWindow deleteHintPopup;
    /**
     * Self-rescheduling loop: each MSG_UPDATE_PROGRESS refreshes the labels and seek bar and
     * queues the next one 500 ms later, so after onPrepared starts it, it keeps running until
     * onDestroy removes all messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_UPDATE_PROGRESS) {
                updateProgress();
                handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 500);
            }
        }
    };
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Set only in onPrepared, so it stays false if setDataSource fails or preparation never
     * completes, and the play button then does nothing.
     */
    private boolean prepared;


    @Override
    protected void initAfterBind() {
        // Concatenating with "" turns a missing name into the text "null" instead of passing null
        // to the title.
        setTitleText("" + fileName);
        setSubtitleImageIcon(R.mipmap.icon_subtitle_more);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_player;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Keeps the display on while this window is shown so playback is not cut off by the screen
        // timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Without extras the three fields stay null; the title then reads "null" and the path
        // handed to prepareMedia is null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fileName = bundle.getString("name");
            filePath = bundle.getString("path");
            fileSize = bundle.getString("size");
        }
    }

    /**
     * Dims the activity to 0.2 alpha, shows a bottom popup with the file's icon, name and size,
     * and wires share, delete and cancel; every way of closing it goes through the dismiss
     * listener, which restores alpha 1.
     */
    public void showDeleteHint(int layoudId) {
        ViewUtils.setBackgroundAlpha(this, 0.2f);
        View view = LayoutInflater.from(this).inflate(layoudId, null, false);
        ImageView ivFile = view.findViewById(R.id.iv_file);
        TextView tvFileName = view.findViewById(R.id.tv_file_name);
        TextView tvFileSize = view.findViewById(R.id.tv_file_size);
        LinearLayout llShare = view.findViewById(R.id.ll_share);
        LinearLayout llDelete = view.findViewById(R.id.ll_delet);

        ivFile.setImageResource(R.mipmap.icon_music);
        tvFileName.setText(fileName);
        tvFileSize.setText(fileSize);

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed right after the share call regardless of what the share
                // does.
                FileShareHelper.getInstance().shareFile(MusicPlayerActivity.this, filePath);
                deleteHintPopup.dismiss();
            }
        });

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On successful deletion the popup closes and the activity finishes; on failure a
                // toast is shown and the popup stays open so the user can try again.
                File file = new File(filePath);
                if (file.delete()) {
                    ToastUtil.showToast("已删除文件");
                    deleteHintPopup.dismiss();
                    finish();
                } else {
                    ToastUtil.showToast("删除失败，请重试");
                }

            }
        });

        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteHintPopup.dismiss();
            }
        });

        // Full width, content height and focusable, so the popup takes key input such as Back
        // while open.
        deleteHintPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        deleteHintPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Registered after showing; any dismissal, including the share, delete and cancel
        // handlers, runs it and restores full opacity.
        deleteHintPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.setBackgroundAlpha(MusicPlayerActivity.this, 1f);
            }
        });
    }

    @Override
    protected void initData() {
        // The player must exist before prepareMedia, which calls setDataSource on it.
        initMediaPlayer();
        prepareMedia(filePath);
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * 准备播放音乐
     *
     * @param path 音乐文件的路径
     */
    private void prepareMedia(String path) {
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(false); //播放单个文件，不循环播放
            // Returns at once and preparation completes in the background; the prepared event is
            // delivered later on the main looper, so listeners set just after this call are still
            // in place when it arrives.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Position and duration are in milliseconds and the seek bar max is the
                    // duration, so seek progress, labels and seekTo share one unit; a 3:25 track
                    // gives a max of 205000.
                    tvCurrentDuration.setText(DateUtils2.formatClock(mediaPlayer.getCurrentPosition()));
                    tvTotalDuration.setText(DateUtils2.formatClock(mediaPlayer.getDuration()));
                    seekBar.setMax(mediaPlayer.getDuration());
                    prepared = true;
                    // Starts the progress loop; the loop itself reposts, so this is the only place
                    // it begins.
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 500);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // State 3 makes the next tap call startPlay, and start() on a completed
                    // MediaPlayer plays again from the beginning.
                    playState = 3;
                    disc.pause();
                    ivPlay.setImageResource(R.mipmap.icon_play_2);
                }
            });
        } catch (IOException e) {
            // A failed setDataSource is logged and the player released, so the play button and seek
            // bar do nothing. No listeners are registered, so the clock,
            // duration and seek range keep their initial values.
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void initView() {
        // onProgressChanged fires both for user drags and for setProgress in updateProgress, so
        // the elapsed label follows either; the player only seeks once the finger is released.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvCurrentDuration.setText(DateUtils2.formatClock(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    int progress = seekBar.getProgress();
                    mediaPlayer.seekTo(progress);
                }
            }
        });

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state dispatch: 0 and 3 start playback, 1 pauses, 2 resumes.
                if (mediaPlayer != null && prepared) {
                    if (playState == 0) {
                        startPlay();
                    } else if (playState == 1) {
                        pausePlayback();
                    } else if (playState == 2) {
                        resumePlayback();
                    } else if (playState == 3) {
                        startPlay();
                    }
                }
            }
        });

    }


    /**
     * Called every 500 ms by the handler loop; the null check matters because the player is set to
     * null when setDataSource fails or after release.
     */
    private void updateProgress() {
        if (mediaPlayer != null) {
            tvCurrentDuration.setText(DateUtils2.formatClock(mediaPlayer.getCurrentPosition()));
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
        }
    }

    /**
     * 开始播放
     */
    private void startPlay() {
        if (mediaPlayer != null) {
            // State is set before start() so the focus listener and the play button see "playing"
            // at once.
            playState = 1;
            mediaPlayer.start();
            disc.start();
            ivPlay.setImageResource(R.mipmap.icon_stop_2);
        }
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        if (mediaPlayer != null) {
            // State 2 routes the next tap to resumePlayback, and the focus listener pauses only
            // when the state is 1, so a paused player is not paused twice.
            playState = 2;
            mediaPlayer.pause();
            disc.pause();
            ivPlay.setImageResource(R.mipmap.icon_play_2);
        }
    }

    /**
     * 恢复播放
     */
    private void resumePlayback() {
        if (mediaPlayer != null) {
            playState = 1;
            mediaPlayer.start();
            disc.play();
            ivPlay.setImageResource(R.mipmap.icon_stop_2);
        }

    }


    @Override
    protected void onSubtitleClick() {
        super.onSubtitleClick();
        showDeleteHint(R.layout.view_hint_file_delet);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Messages are cleared before the player is released, so no queued progress update runs
        // against a released player.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (mediaPlayer != null) {
            // Only a playing player (state 1) is stopped; paused or finished players go straight
            // to release.
            if (playState == 1) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (disc != null) {
            disc.stop();
        }
        // Focus is held from each onResume until here; onPause does not give it up.
        releaseAudioFocus();
    }

    private void releaseAudioFocus() {
        // Clearing audioManager makes a second call do nothing and lets requestAudioFocus fetch
        // the service again; the listener is kept for reuse.
        if (audioManager != null && audioFocusListener != null) {
            Log.i("AudioManager", "Abandon audio focus");
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
        }
    }

    private void requestAudioFocus() {
        // The listener is created once and reused on every onResume. Any focus loss,
        // including the duckable kind, pauses playback if it is playing; the volume is never
        // lowered instead.
        if (audioFocusListener == null) {
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                            || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                            || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        if (mediaPlayer != null && playState == 1) {
                            pausePlayback();
                        }
                    }
                }
            };
        }
        if (audioManager == null) {
            // Fetched through the application context rather than the activity.
            audioManager = (AudioManager) ScApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager != null) {
            Log.i("AudioManager", "Request audio focus");
            int resultOfRequestAF = audioManager.requestAudioFocus(audioFocusListener,
                    //焦点类型：通常是播放音乐，使用 STREAM_MUSIC
                    AudioManager.STREAM_MUSIC,
                    //持续性音频焦点，比如长时间播放音乐或电台时，这时候需要持续占有焦点
                    AudioManager.AUDIOFOCUS_GAIN);
            // A refused request is only logged; playback is still allowed without focus.
            if (resultOfRequestAF != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.i("AudioManager", "request audio focus fail. " + resultOfRequestAF);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so focus lost to another app is asked for again when the user
        // returns.
        requestAudioFocus();
    }
}
