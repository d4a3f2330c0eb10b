/*
 * Holds static download settings that can be changed at runtime; downloadDir is built once, when
 * the class loads, from the app's external downloads path plus video and qxDownload, so the app
 * context must already exist then.
 */
package com.pellavia.yinji.video.download.manage;

import android.os.Environment;

import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.utils.StorageUtils;

import java.io.File;

public class DownloadConfig {
    public static int maxConcurrent = 1;
    public static String currentId = "";
    public final static int MAX_COUNT = 20;
    //内置下载目录
    public static String downloadDir = StorageUtils.getExternalFilesDirPath(ScApplication.getAppContext(), Environment.
            DIRECTORY_DOWNLOADS)+ File.separator +"video" + File.separator + "qxDownload" + File.separator;
}
