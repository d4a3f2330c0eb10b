// Stand-in for LaiFeng LFLiveAndroid's FLV packer (relocated as
// com.talrebex.jmedia.laifeng.stream.packer.flv): writes FLV audio/video tag bodies (AAC and H.264)
// into the caller's buffer, which is sized for them.
package com.talrebex.jmedia.laifeng.stream.packer.flv;

import java.nio.ByteBuffer;

public class FlvPacker {
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000, 7350};

    /** AAC sequence header: tag header, packet type 0, 2-byte AudioSpecificConfig (AAC LC). */
    public static void writeAudioConfig(ByteBuffer buffer, int sampleRate, boolean isStereo, int audioSize) {
        writeAudioHeader(buffer, isStereo, audioSize);
        buffer.put((byte) 0);
        int index = 0;
        while (index < SAMPLE_RATES.length - 1 && SAMPLE_RATES[index] != sampleRate) index++;
        int channels = isStereo ? 2 : 1;
        buffer.put((byte) ((2 << 3) | (index >> 1)));
        buffer.put((byte) (((index & 1) << 7) | (channels << 3)));
    }

    /** AAC raw frame: tag header, packet type 1, data. */
    public static void writeAudioData(ByteBuffer buffer, byte[] data, boolean isStereo, int audioSize) {
        writeAudioHeader(buffer, isStereo, audioSize);
        buffer.put((byte) 1);
        buffer.put(data);
    }

    /** AVC sequence header: key frame, packet type 0, AVCDecoderConfigurationRecord of one SPS and one PPS. */
    public static void writeSequenceHeader(ByteBuffer buffer, byte[] sps, byte[] pps) {
        buffer.put((byte) 0x17);
        buffer.put((byte) 0);
        buffer.put(new byte[3]);
        buffer.put((byte) 1);
        buffer.put(sps[1]);
        buffer.put(sps[2]);
        buffer.put(sps[3]);
        buffer.put((byte) 0xFF);
        buffer.put((byte) 0xE1);
        buffer.putShort((short) sps.length);
        buffer.put(sps);
        buffer.put((byte) 1);
        buffer.putShort((short) pps.length);
        buffer.put(pps);
    }

    /** AVC NALU tag: key or inter frame, packet type 1, composition time 0, length-prefixed NAL units. */
    public static void writeVideoTag(ByteBuffer buffer, byte[] data, boolean isIDR) {
        buffer.put((byte) (isIDR ? 0x17 : 0x27));
        buffer.put((byte) 1);
        buffer.put(new byte[3]);
        buffer.put(data);
    }

    private static void writeAudioHeader(ByteBuffer buffer, boolean isStereo, int audioSize) {
        // sound format 10 (AAC), rate 3 (always for AAC), sample size, channels
        buffer.put((byte) ((10 << 4) | (3 << 2) | ((audioSize == 16 ? 1 : 0) << 1) | (isStereo ? 1 : 0)));
    }
}
