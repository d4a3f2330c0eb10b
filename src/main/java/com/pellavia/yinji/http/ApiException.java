/*
 * Unchecked exception pairing a server error code with its message; SuccessCheckTransformer throws
 * it and ApiSubscriber.onError branches on the code.
 */
package com.pellavia.yinji.http;

public class ApiException extends IllegalArgumentException {
    private int code;
    private String errorMessage;

    public ApiException(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
