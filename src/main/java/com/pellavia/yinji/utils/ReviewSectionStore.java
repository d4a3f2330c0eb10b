package com.pellavia.yinji.utils;

import android.content.Context;

/** The section last studied in each course, so the course page can mark it on return. */
public final class ReviewSectionStore {

    private static final String FILE = "review_section";

    private ReviewSectionStore() {
    }

    public static void saveSectionId(String courseId, String sectionId) {
        ToastUtil.application.getSharedPreferences(FILE, Context.MODE_PRIVATE)
                .edit().putString(String.valueOf(courseId), sectionId).apply();
    }

    /** The section saved for the course, "" when none. */
    public static String reviewSectionId(String courseId) {
        return ToastUtil.application.getSharedPreferences(FILE, Context.MODE_PRIVATE)
                .getString(String.valueOf(courseId), "");
    }
}
