// Stand-in for WebRTC MediaStream (relocated as org.qxcrtc in the live SDK); only passed around here.
package org.qxcrtc;

public class MediaStream {
}
