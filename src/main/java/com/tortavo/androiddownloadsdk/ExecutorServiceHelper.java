package com.tortavo.androiddownloadsdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One cached thread pool shared by the download SDK (retries and other background work).
 */
public enum ExecutorServiceHelper {
    instance;

    private final ExecutorService executorService = Executors.newCachedThreadPool();

    public ExecutorService getExecutorService() {
        return executorService;
    }
}
