package com.tortavo.classcommonlib.ui.update;

/**
 * How many places the live ranking shows.
 */
public class RankingListUtil {
    private static final RankingListUtil INSTANCE = new RankingListUtil();
    private int showNum = 100;

    public static RankingListUtil getInstance() {
        return INSTANCE;
    }

    public int getShowNum() {
        return showNum;
    }
}
