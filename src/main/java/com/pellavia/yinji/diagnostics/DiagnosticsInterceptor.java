/*
 * OkHttp interceptor that times each request and sends one summary line to a sink. The line holds
 * the method, a path template from RetrofitPathRegistry, and then either the HTTP status with any
 * JSON business failure or the exception class name. The sink is asked once per request whether it
 * is enabled, and a disabled sink lets the call pass through untouched. Any exception the sink
 * throws while logging is discarded, so recording cannot fail a call.
 */
package com.pellavia.yinji.diagnostics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that records a sanitized summary of each request.
 */
public final class DiagnosticsInterceptor implements Interceptor {

    public interface Sink {
        void log(String message);
        boolean isEnabled();
    }

    private final Sink sink;
    private final RetrofitPathRegistry pathRegistry;

    public DiagnosticsInterceptor(RetrofitPathRegistry pathRegistry) {
        // The default sink forwards to LocalDiagnostics, which adds a "network " prefix and drops
        // records while recording is off.
        this(new Sink() {
            @Override public void log(String message) { LocalDiagnostics.logNetwork(message); }
            @Override public boolean isEnabled() { return LocalDiagnostics.isEnabled(); }
        }, pathRegistry);
    }

    public DiagnosticsInterceptor(Sink sink, RetrofitPathRegistry pathRegistry) {
        this.sink = sink;
        this.pathRegistry = pathRegistry;
    }

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        if (!sink.isEnabled()) return chain.proceed(chain.request());

        Request request = chain.request();
        String pathTemplate = pathRegistry.normalizePath(request.url().encodedPath());
        String recordPrefix = request.method() + " " + pathTemplate;
        long started = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException | RuntimeException error) {
            emit(recordPrefix + " durationMs=" + elapsedMillis(started)
                    + " failure=" + error.getClass().getSimpleName());
            throw error;
        }
        // Example record: GET /api/items/<id> status=200 durationMs=42 businessSuccess=false
        // businessCode=1003.
        emit(recordPrefix + " status=" + response.code()
                + " durationMs=" + elapsedMillis(started) + describeResponse(response));
        return response;
    }

    private void emit(String record) {
        try { sink.log(record); } catch (RuntimeException ignored) { }
    }

    private long elapsedMillis(long started) {
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - started);
    }

    /**
     * Reports a business failure carried in a JSON response envelope. Only a peek of at most
     * 16 KiB of the body is read.
     */
    private String describeResponse(Response response) {
        if (response.body() == null) return "";
        MediaType mediaType = response.body().contentType();
        // Only a json or +json subtype, of any top-level type, is inspected; other bodies add
        // nothing to the record.
        if (mediaType == null || !("json".equals(mediaType.subtype())
                || mediaType.subtype().endsWith("+json"))) return "";
        // A declared length above 16 KiB skips parsing. An unknown length (-1) passes this check,
        // and peekBody then reads at most 16 KiB. Peeking leaves the body unread for the caller.
        if (response.body().contentLength() > 16L * 1024L) return "";
        try {
            JsonObject body = new JsonParser().parse(response.peekBody(16L * 1024L).string())
                    .getAsJsonObject();
            JsonElement success = body.get("success");
            // Only a boolean false reports anything: a missing field or {"success":"false"} yields
            // "". A body that is not a JSON object throws and lands in the catch.
            if (success == null || !success.isJsonPrimitive()
                    || !success.getAsJsonPrimitive().isBoolean() || success.getAsBoolean()) {
                return "";
            }
            JsonElement code = body.get("code");
            // Example: {"success":false,"code":1003} yields " businessSuccess=false
            // businessCode=1003"; a non-numeric code drops the code part.
            String numericCode = code != null && code.isJsonPrimitive()
                    && code.getAsJsonPrimitive().isNumber()
                    ? " businessCode=" + code.getAsInt() : "";
            return " businessSuccess=false" + numericCode;
        } catch (IOException | RuntimeException ignored) {
            return "";
        }
    }
}
