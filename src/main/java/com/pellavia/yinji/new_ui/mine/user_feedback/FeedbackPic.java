/*
 * Item model for the feedback picture grid: type tells a chosen picture from the add-picture slot,
 * and path holds the picture's location.
 */
package com.pellavia.yinji.new_ui.mine.user_feedback;

public class FeedbackPic {

    /**
     * These values are used directly as RecyclerView view types by FeedbackPicAdapter.
     */
    public static final int TYPE_SELECTED_PIC = 1001;
    public static final int TYPE_ADD_PIC = 1002;

    private int type;
    private String path;

    public FeedbackPic(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }
}
