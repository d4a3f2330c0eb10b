// Stand-in for AndroidVideoCache's SourceInfo (relocated into new_gsy.cache): what the proxy learnt of a source.
package com.pellavia.yinji.new_gsy.cache;

public class SourceInfo {
    public final String url;
    public final long length;
    public final String mime;

    public SourceInfo(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
