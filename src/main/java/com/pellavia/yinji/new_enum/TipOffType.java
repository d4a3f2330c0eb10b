/*
 * Gives each note-report reason a fixed integer code, from one to four.
 */
package com.pellavia.yinji.new_enum;

/**
 * Reasons for reporting a note.
 */
public enum TipOffType {
    MARKET(1),
    OBSCENE(2),
    REACTION(3),
    OTHER(4);

    private final int type;

    TipOffType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
