/*
 * Callback for ranking changes: a new number for a ranking type, and the start of its animation.
 */
package com.tortavo.qxcclasslivepluginsdk.inter;

public interface RankingUpdateListener {
    void onRankingNumberUpdate(String rankingType);

    void onRankingAnimationStart();
}
