package com.pellavia.yinji.home.moudle;

/**
 * An order created on the server before payment; status is a PayStatus code.
 */
public class LocalOrderEntity {
    private String id;
    private int status;
    private boolean couldUseCreditPay;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCouldUseCreditPay() {
        return couldUseCreditPay;
    }
}
