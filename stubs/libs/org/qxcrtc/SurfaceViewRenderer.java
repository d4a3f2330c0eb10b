// Stand-in for WebRTC's SurfaceViewRenderer (org.webrtc, relocated in the QXC SDK as org.qxcrtc):
// the view a video track is drawn into. Without the WebRTC engine it stays a plain SurfaceView.
package org.qxcrtc;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {

    public SurfaceViewRenderer(Context context) {
        super(context);
    }
}
