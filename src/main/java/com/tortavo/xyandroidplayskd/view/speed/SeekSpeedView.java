/*
 * Maps seek-bar progress linearly to speed: progress 0 is MIN_SPEED and each step adds STEP. Only
 * user drags notify the listener, with the speed rounded to two decimals; setSpeedVal moves the
 * thumb without notifying it.
 */
package com.tortavo.xyandroidplayskd.view.speed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar choosing a playback speed from 0.5x to 3.0x in steps of 0.05x.
 */
public class SeekSpeedView extends SeekBar {
    private static final float MIN_SPEED = 0.5f;
    private static final float MAX_SPEED = 3.0f;
    private static final float STEP = 0.05f;
    private OnSeekSpeedListener onSeekSpeedListener;

    public interface OnSeekSpeedListener {
        void onSpeed(float speed);
    }

    public SeekSpeedView(Context context) {
        this(context, null);
    }

    public SeekSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Max is round(2.5 / 0.05) = 50, giving 51 positions; rounding absorbs float error in the
        // division.
        setMax(Math.round((MAX_SPEED - MIN_SPEED) / STEP));
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && onSeekSpeedListener != null) {
                    // Rounds to two decimals to remove float drift; for example, progress 10 gives
                    // 0.5 + 10 × 0.05, reported as 1.0.
                    onSeekSpeedListener.onSpeed(Math.round((MIN_SPEED + progress * STEP) * 100) / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnSeekSpeedListener(OnSeekSpeedListener onSeekSpeedListener) {
        this.onSeekSpeedListener = onSeekSpeedListener;
    }

    public void setSpeedVal(float speed) {
        // Inverse of the mapping above: 1.25x gives round(0.75 / 0.05) = 15, and SeekBar clamps
        // out-of-range results to 0..50.
        setProgress(Math.round((speed - MIN_SPEED) / STEP));
    }
}
