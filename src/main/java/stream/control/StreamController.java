/*
 * Declares control of an audio stream: muting, a status query, setting the configuration and audio
 * source, and start, pause, resume and stop calls.
 */
package stream.control;

import com.talrebex.jmedia.laifeng.audio.AudioSource;
import com.talrebex.jmedia.laifeng.configuration.AudioConfigProvider;

public interface StreamController {

    public void setMuted(boolean muted);

    public int getStatus();

    void setConfig(AudioConfigProvider config);

    void setAudioSource(AudioSource audioSource);

    public void pause();

    public void resume();

    public void start();

    public void stop();
}
