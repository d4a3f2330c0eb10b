// Stand-in for media3 C (androidx.media3 not served): the constants the app uses.
package androidx.media3.common;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int USAGE_MEDIA = android.media.AudioAttributes.USAGE_MEDIA;
    public static final int AUDIO_CONTENT_TYPE_SPEECH = android.media.AudioAttributes.CONTENT_TYPE_SPEECH;
    public static final int WAKE_MODE_LOCAL = 1;
    public static final int TRACK_TYPE_VIDEO = 2;

    private C() {
    }
}
