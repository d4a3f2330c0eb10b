package com.tortavo.classcommonlib.ui.update;

/**
 * The current user's place in the live ranking: rank (sort, 0 when unranked), share of users beaten
 * (defeat, a percentage as text), total score and the score from each source.
 */
public class RankingUserTopBean {
    private int sort;
    private String defeat;
    private int total;
    private int livevalue;
    private int chatvalue;
    private int mediavalue;
    private int answervalue;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDefeat() {
        return defeat;
    }

    public void setDefeat(String defeat) {
        this.defeat = defeat;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLivevalue() {
        return livevalue;
    }

    public void setLivevalue(int livevalue) {
        this.livevalue = livevalue;
    }

    public int getChatvalue() {
        return chatvalue;
    }

    public void setChatvalue(int chatvalue) {
        this.chatvalue = chatvalue;
    }

    public int getMediavalue() {
        return mediavalue;
    }

    public void setMediavalue(int mediavalue) {
        this.mediavalue = mediavalue;
    }

    public int getAnswervalue() {
        return answervalue;
    }

    public void setAnswervalue(int answervalue) {
        this.answervalue = answervalue;
    }
}
