package com.tortavo.classmedialib.jrtc.video;

import android.view.SurfaceView;

/**
 * Where one user's video is drawn: the view, its render mode and the user.
 */
public class JVideoCanvas {
    public final SurfaceView view;
    public final int renderMode;
    public final String uid;

    public JVideoCanvas(SurfaceView view, int renderMode, String uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
