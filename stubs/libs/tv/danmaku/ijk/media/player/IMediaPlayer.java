// Stand-in for ijkplayer IMediaPlayer (used only as a parameter type).
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
