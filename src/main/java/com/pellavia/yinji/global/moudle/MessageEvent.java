/*
 * Plain event carrier passed between screens. The key names the event, and the other fields hold
 * whichever payload that event needs. Each constructor sets the key, or only the message, plus one
 * group of payload fields, and leaves the rest at Java defaults (0, false, null). A receiver
 * should therefore read only the fields that match the constructor the sender used.
 */
package com.pellavia.yinji.global.moudle;

import java.io.Serializable;

public class MessageEvent {
    private int arg1;
    private int arg2;
    private String key;
    private String message;
    private int position;
    private Serializable serializable;
    private int type;
    private boolean isPlaying;

    /**
     * Leaves key null, so the message is the only information this event carries.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String key, int type) {
        this.key = key;
        this.type = type;
    }

    public int getArg1() {
        return this.arg1;
    }

    public int getArg2() {
        return this.arg2;
    }

    public String getKey() {
        return this.key;
    }

    public String getMessage() {
        return this.message;
    }

    public int getPosition() {
        return this.position;
    }

    public Serializable getSerializable() {
        return this.serializable;
    }

    public int getType() {
        return this.type;
    }

    public boolean isPlaying() {
        return this.isPlaying;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public void setArg2(int arg2) {
        this.arg2 = arg2;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSerializable(Serializable serializable) {
        this.serializable = serializable;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MessageEvent(String key, String message) {
        this.key = key;
        this.message = message;
    }

    public MessageEvent(String key, int arg1, int arg2) {
        this.key = key;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Carries a play state and a position; arg1, arg2 and serializable stay at their defaults.
     */
    public MessageEvent(String key, boolean isPlaying, int position) {
        this.key = key;
        this.isPlaying = isPlaying;
        this.position = position;
    }

    /**
     * The address and coupon screens post events through this constructor with the keys address
     * and ticket to hand their chosen entity back. That entity may be null.
     */
    public MessageEvent(String key, Serializable serializable) {
        this.key = key;
        this.serializable = serializable;
    }
}
