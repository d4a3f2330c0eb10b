package com.tortavo.xyandroidplayskd.utils;

import java.util.List;

public class SpeedUtils {

    /**
     * Position of speed in speeds, or -1 when it is not one of them (a custom speed).
     */
    public static int getIndexBySpeed(List<Float> speeds, float speed) {
        if (speeds == null) return -1;
        for (int i = 0; i < speeds.size(); i++) {
            if (Math.abs(speeds.get(i) - speed) < 0.001f) return i;
        }
        return -1;
    }
}
