/*
 * Wraps the rest of the chain so that any IOException or RuntimeException is logged under
 * "http_transport" and rethrown unchanged. As the first interceptor in RetrofitClient, it also
 * sees the LoginRequiredException from LoginExpiryInterceptor.
 */
package com.pellavia.yinji.http;

import com.pellavia.yinji.diagnostics.LocalDiagnostics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ExceptionLoggingInterceptor implements Interceptor {
    interface ErrorLogger {
        void log(String phase, Throwable error);
    }

    private final ErrorLogger logger;

    public ExceptionLoggingInterceptor() {
        this(LocalDiagnostics::logError);
    }

    ExceptionLoggingInterceptor(ErrorLogger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException | RuntimeException error) {
            // A failing logger is ignored so it never replaces the original error.
            try {
                logger.log("http_transport", error);
            } catch (Throwable ignored) {
            }
            throw error;
        }
    }
}
