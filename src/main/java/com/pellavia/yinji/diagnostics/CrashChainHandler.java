/*
 * Uncaught-exception handler that first gives the throwable to a callback, then passes it to the
 * handler it wraps, or runs the fallback action when there is no wrapped handler. Anything the
 * callback throws is swallowed, so the chain continues in both cases.
 */
package com.pellavia.yinji.diagnostics;

final class CrashChainHandler implements Thread.UncaughtExceptionHandler {

    interface CrashCallback {
        void handle(Throwable throwable);
    }

    private final CrashCallback callback;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final Runnable fallbackAction;

    CrashChainHandler(CrashCallback callback, Thread.UncaughtExceptionHandler defaultHandler,
                      Runnable fallbackAction) {
        this.callback = callback;
        this.defaultHandler = defaultHandler;
        this.fallbackAction = fallbackAction;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            callback.handle(throwable);
        } catch (Throwable ignored) {
            // The original throwable is forwarded, not the one the callback threw.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            } else {
                fallbackAction.run();
            }
            return;
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            fallbackAction.run();
        }
    }
}
