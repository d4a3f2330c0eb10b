/*
 * Returns true for every sink argument, including null, without reading it.
 */
package com.pellavia.yinji.diagnostics;

/**
 * Always allows diagnostics.
 */
public final class DiagnosticsGate {
    public static boolean isEnabled(DiagnosticsInterceptor.Sink sink) {
        return true;
    }
}
