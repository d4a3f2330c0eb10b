/*
 * Contract for a component that caches video for an ijk IMediaPlayer. A cache directory is
 * prepared for a task, and playback is started through the proxy with request headers. Caching can
 * be checked per play key, and progress goes as a percentage to the listener that was set.
 */
package video.cache;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface VideoCacheProxy {

    void prepare(Context context, File cacheDir, String taskId);

    void startPlayback(Context context, IMediaPlayer engine, String playKey,
                       Map<String, String> headers, File cacheDir);

    boolean isCached(Context context, File cacheDir, String playKey);

    void setCacheListener(CacheListener sink);

    boolean isCaching();

    void release();

    /**
     * 客户端与VideoCacheProxy交互需要的listener
     */
    interface CacheListener {

        void onProgress(File cacheDir, String playKey, int percentage);
    }
}
