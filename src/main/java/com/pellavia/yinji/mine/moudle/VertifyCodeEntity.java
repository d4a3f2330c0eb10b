package com.pellavia.yinji.mine.moudle;

/**
 * A course unlocked by an activation code.
 */
public class VertifyCodeEntity {
    private String name;

    public String getName() {
        return name;
    }
}
