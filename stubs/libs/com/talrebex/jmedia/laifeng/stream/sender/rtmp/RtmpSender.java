// Stand-in for LaiFeng LFLiveAndroid's RTMP sender (relocated as
// com.talrebex.jmedia.laifeng.stream.sender.rtmp): there is no RTMP media server here, so packets
// handed to send() are counted and dropped. type: 1 video sequence header, 2 audio config,
// 3 audio data, 4 video frame.
package com.talrebex.jmedia.laifeng.stream.sender.rtmp;

public class RtmpSender {
    private long sentBytes;

    public synchronized void send(byte[] data, int type) {
        sentBytes += data.length;
    }

    public synchronized long getSentBytes() {
        return sentBytes;
    }
}
