/*
 * Serializable holder for web-order data: orderId, a separate id, assembleEventId, a callback
 * string and a credit-pay flag, each stored and returned unchanged.
 */
package com.pellavia.yinji.home.moudle;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and
 * adding, removing or renaming fields changes it for previously serialized forms.
 */
public class WebOrderEntity implements Serializable {
    private String assembleEventId;
    private String callback;
    private String id;
    private boolean couldUseCreditPay;
    private String orderId;

    public String getAssembleEventId() {
        return assembleEventId;
    }

    public String getCallback() {
        return callback;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isCouldUseCreditPay() {
        return couldUseCreditPay;
    }

    public void setAssembleEventId(String assembleEventId) {
        this.assembleEventId = assembleEventId;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setCouldUseCreditPay(boolean couldUseCreditPay) {
        this.couldUseCreditPay = couldUseCreditPay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
