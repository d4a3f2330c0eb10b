// Stand-in for media3 ExoPlayer (androidx.media3 not served): a Player that android.media.MediaPlayer plays.
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Looper;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;

public interface ExoPlayer extends Player {
    void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);

    void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy);

    void setWakeMode(int wakeMode);

    final class Builder {
        private final Context context;
        private Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** The looper the player's listeners are called on. */
        public Builder setLooper(Looper looper) {
            this.looper = looper;
            return this;
        }

        /**
         * This stub allows repeated calls and gives a MediaPlayer-backed player, while media3
         * throws IllegalStateException on a second build().
         */
        public ExoPlayer build() {
            return new MediaPlayerExoPlayer(context, looper);
        }
    }
}
