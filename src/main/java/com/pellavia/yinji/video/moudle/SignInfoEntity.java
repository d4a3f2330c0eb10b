/*
 * Holds the user's sign-in state, with today's flag, coin total, streak length and two texts, all
 * exposed through getters only.
 */
package com.pellavia.yinji.video.moudle;

import java.io.Serializable;

/**
 * The user's sign-in state: today's sign-in, streak and coins.
 */
public class SignInfoEntity implements Serializable {
    private boolean todaySigned;
    private int totalScore;
    private int continuousDays;
    private String description;
    private String dictum;

    public boolean isTodaySigned() {
        return todaySigned;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getContinuousDays() {
        return continuousDays;
    }

    public String getDescription() {
        return description;
    }

    public String getDictum() {
        return dictum;
    }
}
