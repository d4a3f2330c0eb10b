// Stand-in for LaiFeng LFLiveAndroid's audio configuration (relocated as
// com.talrebex.jmedia.laifeng.configuration): AAC-LC, 16 kHz, mono, 16-bit PCM input.
package com.talrebex.jmedia.laifeng.configuration;

import android.media.AudioFormat;
import android.media.MediaCodecInfo;

public final class AudioConfigProvider {
    public final String mime;
    public final int frequency;
    public final int channelCount;
    public final int encoding;
    public final int maxBps;
    public final int aacProfile;

    private AudioConfigProvider(String mime, int frequency, int channelCount, int encoding, int maxBps, int aacProfile) {
        this.mime = mime;
        this.frequency = frequency;
        this.channelCount = channelCount;
        this.encoding = encoding;
        this.maxBps = maxBps;
        this.aacProfile = aacProfile;
    }

    public static AudioConfigProvider createDefault() {
        return new AudioConfigProvider("audio/mp4a-latm", 16000, 1, AudioFormat.ENCODING_PCM_16BIT, 32,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
    }
}
