// Stand-in for LaiFeng LFLiveAndroid's audio source (relocated as com.talrebex.jmedia.laifeng.audio):
// the microphone feeding a stream. No device here; the type only carries the setting.
package com.talrebex.jmedia.laifeng.audio;

public class AudioSource {
}
