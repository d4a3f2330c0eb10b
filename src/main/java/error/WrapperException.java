package error;

/**
 * 实现异常的包装的传递
 */

public class WrapperException extends Exception {

    /**
     * @param e 原异常
     */
    public WrapperException(Throwable e) {
        // The original exception stays reachable through getCause, stack trace included.
        super(e);
    }
}
