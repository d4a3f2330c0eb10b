/*
 * Holds DownloaderWrapper objects in two forms: a flat list and a grouped list of lists.
 */
package com.pellavia.yinji.video.moudle;

import com.pellavia.yinji.video.download.manage.DownloaderWrapper;

import java.util.List;

public class DownloadedEntity {
    private List<DownloaderWrapper> wrappers;
    /**
     * Nothing here keeps the grouped lists in step with wrappers; each setter replaces only its
     * own field.
     */
    private List<List<DownloaderWrapper>> mDatas;

    public List<DownloaderWrapper> getWrappers() {
        return wrappers;
    }

    public void setWrappers(List<DownloaderWrapper> wrappers) {
        this.wrappers = wrappers;
    }

    public List<List<DownloaderWrapper>> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<List<DownloaderWrapper>> mDatas) {
        this.mDatas = mDatas;
    }
}
