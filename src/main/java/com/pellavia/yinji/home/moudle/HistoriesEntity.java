package com.pellavia.yinji.home.moudle;

import java.util.List;

/**
 * The search history block of the search page.
 */
public class HistoriesEntity {
    private List<String> histories;

    public List<String> getHistories() {
        return histories;
    }

    public void setHistories(List<String> histories) {
        this.histories = histories;
    }
}
