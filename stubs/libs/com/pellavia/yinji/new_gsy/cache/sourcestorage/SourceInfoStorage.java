// Stand-in for AndroidVideoCache's SourceInfoStorage (relocated into new_gsy.cache): keeps SourceInfo per url.
package com.pellavia.yinji.new_gsy.cache.sourcestorage;

import com.pellavia.yinji.new_gsy.cache.SourceInfo;

public interface SourceInfoStorage {
    SourceInfo get(String url);

    void put(String url, SourceInfo sourceInfo);

    void release();
}
