// Stand-in for the live SDK's line entry (com.tortavo.classcommonlib.lines.Line, not in the tree):
// one chat, room or media server line as CommonApiUtils builds it from a server list, either
// (id, address or ip, port) or a media line (key, title, pull and push URLs, default flag).
package com.tortavo.classcommonlib.lines;

public class Line {
    private int id;
    private String value;
    private int port;
    private String key;
    private String title;
    private String pullUrl;
    private String deskTopPullUrl;
    private String pushUrl;
    private String deskTopPushUrl;
    private boolean isDefault;

    public Line(int id, String value, int port) {
        this.id = id;
        this.value = value;
        this.port = port;
    }

    public Line(String key, String title, String pullUrl, String deskTopPullUrl, String pushUrl,
                String deskTopPushUrl, boolean isDefault) {
        this.key = key;
        this.title = title;
        this.pullUrl = pullUrl;
        this.deskTopPullUrl = deskTopPullUrl;
        this.pushUrl = pushUrl;
        this.deskTopPushUrl = deskTopPushUrl;
        this.isDefault = isDefault;
    }
}
