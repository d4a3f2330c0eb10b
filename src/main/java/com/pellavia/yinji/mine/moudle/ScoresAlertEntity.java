package com.pellavia.yinji.mine.moudle;

/**
 * Coins just earned: shown in a reward pop-up for the given seconds.
 */
public class ScoresAlertEntity {
    private int score;
    private int seconds;
    private String firstText;
    private String lastText;

    public int getScore() {
        return score;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getLastText() {
        return lastText;
    }
}
