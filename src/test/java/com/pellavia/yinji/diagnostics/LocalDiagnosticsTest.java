/*
 * Installs LocalDiagnostics on the test application, logs a page and reads the recorder's stats
 * back through its asynchronous callback, checking file count, size and the entry time range, then
 * that disabling recording keeps the size unchanged. install leaves a static instance and a crash
 * handler behind, so forgetRecorder clears both after each test; it is public and static so other
 * tests can call it too.
 */
package com.pellavia.yinji.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LocalDiagnosticsTest {

    /** The recorder is one per process: the next test's app starts without it and its crash handler. */
    @After
    public void forget() {
        forgetRecorder();
    }

    public static void forgetRecorder() {
        // Clearing the static instance lets the next install start a new recorder.
        ReflectionHelpers.setStaticField(LocalDiagnostics.class, "instance", null);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Only unwinds when the current handler is a CrashChainHandler, putting back the handler
        // it kept in its defaultHandler field.
        if (handler instanceof CrashChainHandler) {
            Thread.setDefaultUncaughtExceptionHandler(ReflectionHelpers.getField(handler, "defaultHandler"));
        }
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about 5 seconds, idling the main looper each time
     * so a result posted there is delivered; onError is ignored, so an error shows as the
     * assertion failure below.
     */
    private static LocalDiagnostics.DiagnosticsStats stats() throws InterruptedException {
        AtomicReference<LocalDiagnostics.DiagnosticsStats> result = new AtomicReference<>();
        LocalDiagnostics.getStats(new LocalDiagnostics.Callback<LocalDiagnostics.DiagnosticsStats>() {
            @Override public void onSuccess(LocalDiagnostics.DiagnosticsStats value) { result.set(value); }
            @Override public void onError() { }
        });
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("stats were not delivered", result.get());
        return result.get();
    }

    @Test
    public void recordsPagesAndReportsTheirTimeRange() throws Exception {
        long before = System.currentTimeMillis();
        LocalDiagnostics.install(RuntimeEnvironment.getApplication());
        LocalDiagnostics.logPage("/course/123", "id=5");
        LocalDiagnostics.DiagnosticsStats stats = stats();
        assertEquals(1, stats.fileCount);
        assertTrue(stats.usedBytes > 0);
        // The oldest entry cannot predate before, the time taken just before install.
        assertTrue(stats.oldestEntryMillis >= before);
        assertTrue(stats.newestEntryMillis >= stats.oldestEntryMillis);

        // Recording switched off keeps later pages out of the files.
        LocalDiagnostics.setEnabled(false);
        LocalDiagnostics.logPage("/mine", "");
        // Equal usedBytes before and after the second logPage means nothing was written while
        // disabled.
        assertEquals(stats.usedBytes, stats().usedBytes);
    }
}
