// Part of the media3 stand-in: ExoPlayer on android.media.MediaPlayer (states IDLE/BUFFERING/READY/ENDED, audio focus, noisy).
package androidx.media3.exoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.TrackSelectionParameters;

import java.util.concurrent.CopyOnWriteArrayList;

final class MediaPlayerExoPlayer implements ExoPlayer {
    private final Context context;
    private final Handler handler;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private MediaItem mediaItem;
    private AudioAttributes audioAttributes;
    private boolean handleAudioFocus;
    private boolean hasFocus;
    private BroadcastReceiver noisyReceiver;
    private TrackSelectionParameters trackSelectionParameters = TrackSelectionParameters.getDefaults();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int suppressionReason = PLAYBACK_SUPPRESSION_REASON_NONE;
    private float speed = 1f;
    private boolean prepared;

    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                suppressionReason = PLAYBACK_SUPPRESSION_REASON_NONE;
                applyPlayback();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                hasFocus = false;
                pause();
            } else {
                suppressionReason = PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS;
                applyPlayback();
            }
        }
    };

    MediaPlayerExoPlayer(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private void notifyEvents() {
        // Events carries no flags here, so listeners cannot tell what changed, while media3 fills
        // it with the changed event types.
        for (Listener listener : listeners) listener.onEvents(this, new Events());
    }

    private void setState(int state) {
        playbackState = state;
        notifyEvents();
    }

    private void fail(String message, Throwable cause, int code) {
        prepared = false;
        playbackState = STATE_IDLE;
        PlaybackException error = new PlaybackException(message, cause, code);
        for (Listener listener : listeners) listener.onPlayerError(error);
        notifyEvents();
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
        this.handleAudioFocus = handleAudioFocus;
    }

    @Override
    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
        if (handleAudioBecomingNoisy && noisyReceiver == null) {
            noisyReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    pause();
                }
            };
            context.registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        } else if (!handleAudioBecomingNoisy && noisyReceiver != null) {
            context.unregisterReceiver(noisyReceiver);
            noisyReceiver = null;
        }
    }

    /** The wake lock needs the WAKE_LOCK permission, which the app does not hold; the mode is accepted and not applied. */
    @Override
    public void setWakeMode(int wakeMode) {
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        // Only stored here, so after prepare() a new item is never loaded, unlike media3, which
        // switches to it.
        this.mediaItem = mediaItem;
    }

    @Override
    public void prepare() {
        // With no media item this returns and stays IDLE, whereas media3 moves a player with an
        // empty playlist to STATE_ENDED.
        if (mediaItem == null || mediaPlayer != null) return;
        mediaPlayer = new MediaPlayer();
        final MediaPlayer mp = mediaPlayer;
        if (audioAttributes != null) mp.setAudioAttributes(audioAttributes.getAudioAttributesV21());
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                if (p != mediaPlayer) return;
                prepared = true;
                playbackState = STATE_READY;
                applyPlayback();
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                if (p == mediaPlayer) setState(STATE_ENDED);
            }
        });
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer p) {
                if (p != mediaPlayer || !prepared) return;
                long duration = getDuration();
                playbackState = duration > 0 && getCurrentPosition() >= duration ? STATE_ENDED : STATE_READY;
                applyPlayback();
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                if (p == mediaPlayer) fail("MediaPlayer error " + what + "/" + extra, null, what);
                return true;
            }
        });
        try {
            mp.setDataSource(context, mediaItem.uri);
            setState(STATE_BUFFERING);
            mp.prepareAsync();
        } catch (Exception e) {
            final Exception error = e;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    fail("Source error", error, 2000);
                }
            });
        }
    }

    /** Starts or pauses the MediaPlayer as playWhenReady, audio focus and state say, then reports. */
    private void applyPlayback() {
        if (prepared && mediaPlayer != null) {
            boolean shouldPlay = playWhenReady && playbackState == STATE_READY && suppressionReason == PLAYBACK_SUPPRESSION_REASON_NONE;
            if (shouldPlay && !mediaPlayer.isPlaying()) {
                if (speed != 1f) mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                mediaPlayer.start();
            } else if (!shouldPlay && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        notifyEvents();
    }

    @Override
    public void play() {
        playWhenReady = true;
        if (handleAudioFocus && !hasFocus) {
            hasFocus = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        // Restarts from 0 here, whereas media3's play() leaves an ended player in STATE_ENDED
        // until a seek.
        if (playbackState == STATE_ENDED) {
            seekTo(0);
        } else {
            applyPlayback();
        }
    }

    @Override
    public void pause() {
        playWhenReady = false;
        applyPlayback();
    }

    @Override
    public void seekTo(long positionMs) {
        // Dropped before preparation here, whereas media3 keeps a seek made before prepare() and
        // starts from that position.
        if (!prepared || mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        playbackState = STATE_BUFFERING;
        notifyEvents();
        mediaPlayer.seekTo((int) Math.max(0, Math.min(Integer.MAX_VALUE, positionMs)));
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
        if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playbackState = STATE_IDLE;
        if (hasFocus) {
            audioManager.abandonAudioFocus(focusListener);
            hasFocus = false;
        }
        setHandleAudioBecomingNoisy(false);
        listeners.clear();
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return suppressionReason;
    }

    @Override
    public boolean isPlaying() {
        return playbackState == STATE_READY && playWhenReady && suppressionReason == PLAYBACK_SUPPRESSION_REASON_NONE;
    }

    @Override
    public long getCurrentPosition() {
        return prepared && mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return prepared && mediaPlayer != null ? mediaPlayer.getDuration() : C.TIME_UNSET;
    }

    @Override
    public TrackSelectionParameters getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    /** Audio only: there is no video track to turn off. */
    @Override
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        trackSelectionParameters = parameters;
    }
}
