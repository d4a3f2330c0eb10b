package com.pellavia.yinji.utils;

/**
 * Start of the usage statistics. Stand-in: the statistics SDK the app reported to is not part of
 * this build, so there is nothing to start.
 */
public final class StatisticsUtils {

    private StatisticsUtils() {
    }

    public static void init() {
    }
}
