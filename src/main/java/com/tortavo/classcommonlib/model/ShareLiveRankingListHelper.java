package com.tortavo.classcommonlib.model;

/**
 * Where the host app hears of a saved ranking picture (RankingLiveDialog's share button), to share
 * it on.
 */
public class ShareLiveRankingListHelper {
    public static OnRankingImageSavedListener rankingImageSavedListener;

    public interface OnRankingImageSavedListener {
        void onImageSaved(String imagePath);

        void onImageSaveFailed(String msg);
    }
}
