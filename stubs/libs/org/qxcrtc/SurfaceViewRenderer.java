// Stand-in for WebRTC SurfaceViewRenderer (relocated as org.qxcrtc): the SurfaceView that video frames are drawn to.
package org.qxcrtc;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }
}
