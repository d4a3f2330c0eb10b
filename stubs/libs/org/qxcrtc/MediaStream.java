// Stand-in for WebRTC's MediaStream (org.webrtc, relocated in the QXC SDK as org.qxcrtc): a user's
// audio/video stream. No WebRTC engine here, so none is ever produced.
package org.qxcrtc;

public class MediaStream {
}
