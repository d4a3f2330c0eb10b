package com.pellavia.yinji.home.moudle;

/**
 * Where a course's downloadable package can be fetched.
 */
public class DownloadInfoEntity {
}
