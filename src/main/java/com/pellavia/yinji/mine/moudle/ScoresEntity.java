package com.pellavia.yinji.mine.moudle;

/**
 * The user's coin balance.
 */
public class ScoresEntity {
    private int balance;

    public int getBalance() {
        return balance;
    }
}
