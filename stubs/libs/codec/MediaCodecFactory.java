// Stand-in for LaiFeng LFLiveAndroid's codec helper (relocated as codec.MediaCodecFactory): makes the
// platform AAC encoder for an AudioConfigProvider; null when the device has none.
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.talrebex.jmedia.laifeng.configuration.AudioConfigProvider;

public class MediaCodecFactory {

    public static MediaCodec createAudioMediaCodec(AudioConfigProvider config) {
        MediaFormat format = MediaFormat.createAudioFormat(config.mime, config.frequency, config.channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, config.aacProfile);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.maxBps * 1024);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024);
        try {
            MediaCodec codec = MediaCodec.createEncoderByType(config.mime);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return codec;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
