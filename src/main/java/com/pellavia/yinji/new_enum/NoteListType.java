package com.pellavia.yinji.new_enum;

/**
 * Note lists: the user's own notes, another user's notes, collected notes.
 */
public enum NoteListType {
    MINE(1),
    OTHER(2),
    COLLECT(3);

    private final int type;

    NoteListType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
