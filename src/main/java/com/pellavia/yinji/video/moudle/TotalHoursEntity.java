package com.pellavia.yinji.video.moudle;

/**
 * Total learning time of the user and the rule it is counted by.
 */
public class TotalHoursEntity {
    private long duration;
    private String rule;

    public long getDuration() {
        return duration;
    }

    public String getRule() {
        return rule;
    }
}
