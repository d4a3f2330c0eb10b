/*
 * Process-wide recorder that queues sanitized log lines and service tasks onto a single background
 * worker. The worker writes through a DiagnosticArchiver, and results reach callbacks on the main
 * thread. install must run first; before it, the static entry points do nothing, report disabled,
 * or deliver onError. Each entry records a generation number when queued and is skipped at write
 * time if recording was toggled or the store was flushed in the meantime. Crashes are written on a
 * dedicated thread before the previous handler runs.
 */
package com.pellavia.yinji.diagnostics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Installs a small sanitized diagnostic recorder. Network requests, page views, handled errors,
 * and crashes are written to local files.
 */
public final class LocalDiagnostics {

    public interface Callback<T> {
        void onSuccess(T value);
        void onError();
    }

    /**
     * Immutable copy of the archiver's statistics, taken on the worker, so main-thread callers
     * read fixed values.
     */
    public static final class DiagnosticsStats {
        public final long usedBytes;
        public final long oldestEntryMillis;
        public final long newestEntryMillis;
        public final int fileCount;

        private DiagnosticsStats(DiagnosticArchiver.DiagnosticStats stats) {
            this.usedBytes = stats.totalBytes;
            this.oldestEntryMillis = stats.oldestTime;
            this.newestEntryMillis = stats.newestTime;
            this.fileCount = stats.count;
        }
    }

    private interface Task<T> { T run() throws IOException; }

    private static volatile LocalDiagnostics instance;

    private final DiagnosticArchiver store;
    private final File exportDir;
    private final SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicLong generation = new AtomicLong();
    private final AtomicLong droppedCount = new AtomicLong();
    /**
     * An entry holds a permit from enqueue until writeEntry finishes, so at most 240 entries
     * occupy the 256-slot queue, leaving at least 16 slots for submitted tasks unless those pile
     * up themselves.
     */
    private final Semaphore pendingPermits = new Semaphore(240);
    private final AtomicBoolean crashReported = new AtomicBoolean();
    /**
     * One daemon worker at background priority with a bounded FIFO queue; when the queue is full,
     * AbortPolicy throws RejectedExecutionException, which enqueue and submit turn into a drop or
     * an onError.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1, 1, 0, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(256),
            runnable -> {
                Thread thread = new Thread(() -> {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    runnable.run();
                }, "local-diagnostics");
                thread.setDaemon(true);
                return thread;
            },
            new ThreadPoolExecutor.AbortPolicy());

    private volatile boolean enabled;

    private LocalDiagnostics(Context context) {
        preferences = context.getSharedPreferences("local_diagnostics", Context.MODE_PRIVATE);
        // Recording defaults to on until setEnabled stores a value.
        enabled = preferences.getBoolean("enabled", true);
        // The retention argument is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, three days; 5 MiB is
        // 5,242,880 bytes.
        store = new DiagnosticArchiver(new File(context.getNoBackupFilesDir(), "diagnostics"),
                5L * 1024L * 1024L, 256L * 1024L, 3L * 24L * 60L * 60L * 1000L,
                System::currentTimeMillis);
        exportDir = new File(context.getCacheDir(), "diagnostic_exports");
    }

    /**
     * Later calls return at once. The previous default handler is captured so crashes still reach
     * it after handleCrash, and terminateProcess runs only when there was none.
     */
    public static synchronized void install(final Application application) {
        if (instance != null) return;
        instance = new LocalDiagnostics(application);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashChainHandler(
                instance::handleCrash, previous, LocalDiagnostics::terminateProcess));
        // Submitted before the startup entry, so on the single FIFO worker the trimming finishes
        // before the first line is appended.
        instance.submit(() -> {
            // Maintenance runs on the diagnostics worker.
            instance.store.getStats();
            instance.store.trimArchives(instance.exportDir);
            return null;
        }, null);
        instance.enqueue("application started");
    }

    static void logNetwork(String message) {
        LocalDiagnostics recorder = instance;
        if (recorder != null) recorder.enqueue("network " + message);
    }

    public static void logPage(String path, String query) {
        LocalDiagnostics recorder = instance;
        if (recorder != null) recorder.enqueue("page " + PrivacySanitizer.sanitizeText(path)
                + " " + PrivacySanitizer.sanitizeText(query));
    }

    public static void logError(String message, Throwable throwable) {
        LocalDiagnostics recorder = instance;
        // enabled is checked before the string is built, which skips describeThrowable's stack
        // walk while recording is off; the other loggers rely on the check in enqueue.
        if (recorder != null && recorder.enabled) {
            recorder.enqueue("error " + PrivacySanitizer.sanitizeText(message)
                    + " " + PrivacySanitizer.describeThrowable(throwable));
        }
    }

    public static boolean isEnabled() {
        LocalDiagnostics recorder = instance;
        return recorder != null && recorder.enabled;
    }

    public static void setEnabled(boolean value) {
        LocalDiagnostics recorder = instance;
        if (recorder == null) return;
        // Bumping the generation makes the worker skip every entry queued before this call, even
        // if recording is switched back on before that entry runs.
        recorder.enabled = value;
        recorder.generation.incrementAndGet();
        recorder.preferences.edit().putBoolean("enabled", value).apply();
    }

    public static void getStats(Callback<DiagnosticsStats> callback) {
        LocalDiagnostics recorder = instance;
        // Without install, the callback still receives onError, posted to the main thread.
        if (recorder == null) { deliverError(callback); return; }
        recorder.submit(() -> statsSnapshot(recorder), callback);
    }

    public static void exportToFile(Callback<File> callback) {
        LocalDiagnostics recorder = instance;
        if (recorder == null) { deliverError(callback); return; }
        recorder.submit(() -> exportFile(recorder), callback);
    }

    public static void flushAndGetStats(Callback<DiagnosticsStats> callback) {
        LocalDiagnostics recorder = instance;
        if (recorder == null) { deliverError(callback); return; }
        recorder.submit(() -> flushAndSnapshot(recorder), callback);
    }

    private static DiagnosticsStats statsSnapshot(LocalDiagnostics recorder) throws IOException {
        return new DiagnosticsStats(recorder.store.getStats());
    }

    private static File exportFile(LocalDiagnostics recorder) throws IOException {
        return recorder.store.createArchive(recorder.exportDir, recorder.buildMetadata());
    }

    private static DiagnosticsStats flushAndSnapshot(LocalDiagnostics recorder) throws IOException {
        // The worker queue is FIFO. Clearing on the worker therefore acts as a flush marker:
        // all earlier best-effort writes are then removed and any later write is new.
        recorder.store.clear(recorder.exportDir);
        recorder.generation.incrementAndGet();
        return new DiagnosticsStats(recorder.store.getStats());
    }

    private void enqueue(final String entry) {
        if (!enabled) return;
        // With no permit left, about 240 entries are already pending, so the entry is counted as
        // dropped instead of blocking the caller.
        if (!pendingPermits.tryAcquire()) { droppedCount.incrementAndGet(); return; }
        final long acceptedGeneration = generation.get();
        try {
            executor.execute(() -> writeEntry(acceptedGeneration, entry));
        } catch (RejectedExecutionException ignored) {
            // Rejected work never reaches writeEntry, so its permit is returned here.
            pendingPermits.release();
            droppedCount.incrementAndGet();
        }
    }

    private void writeEntry(long acceptedGeneration, String entry) {
        try {
            // Entries queued before a clear or an enable toggle are skipped.
            if (!enabled || generation.get() != acceptedGeneration) return;
            store.append(entry);
        } catch (IOException | RuntimeException ignored) {
            droppedCount.incrementAndGet();
        } finally {
            // The permit is released in every outcome, including the skip, so permits track only
            // entries still pending.
            pendingPermits.release();
        }
    }

    private void handleCrash(final Throwable throwable) {
        // compareAndSet lets only the first crash from any thread be written; later or concurrent
        // crashes go straight on down the handler chain.
        if (!enabled || !crashReported.compareAndSet(false, true)) return;
        try {
            // The write runs on its own thread, outside the worker queue, and join waits at most
            // 1.2 s, so a slow write can delay the previous handler only briefly.
            final Thread writer = new Thread(() -> writeFatal(throwable), "diagnostic-crash");
            writer.setDaemon(true);
            writer.start();
            writer.join(1200L);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    private void writeFatal(Throwable throwable) {
        try { store.append("fatal " + PrivacySanitizer.describeThrowable(throwable)); }
        catch (IOException | RuntimeException ignored) { }
    }

    /**
     * Tasks take no permit. A null callback, as in install, means the result is discarded.
     */
    private <T> void submit(Task<T> task, Callback<T> callback) {
        try {
            executor.execute(() -> runAndDeliver(task, callback));
        } catch (RejectedExecutionException ignored) {
            if (callback != null) mainHandler.post(callback::onError);
        }
    }

    private <T> void runAndDeliver(Task<T> task, Callback<T> callback) {
        try {
            T result = task.run();
            // Results and errors are always posted to the main looper, so callbacks never run on
            // the worker.
            if (callback != null) mainHandler.post(() -> callback.onSuccess(result));
        } catch (IOException | RuntimeException ignored) {
            if (callback != null) mainHandler.post(callback::onError);
        }
    }

    /**
     * enabled and droppedCount are read when the export runs on the worker. Device strings go
     * through sanitizeText, so each stays on one line and within 160 characters.
     */
    private String buildMetadata() {
        return "package=com.pellavia.yinji\n"
                + "version=1.2.2 (17)\n"
                + "channel=official\n"
                + "buildType=release\n"
                + "android=" + PrivacySanitizer.sanitizeText(Build.VERSION.RELEASE)
                + "\nsdk=" + Build.VERSION.SDK_INT + "\n"
                + "manufacturer=" + PrivacySanitizer.sanitizeText(Build.MANUFACTURER) + "\n"
                + "model=" + PrivacySanitizer.sanitizeText(Build.MODEL) + "\n"
                + "recording=" + enabled + "\n"
                + "droppedEvents=" + droppedCount.get() + "\n"
                + "retention=3 days, maximum 5 MiB; timestamps in UTC\n"
                + "No headers, query parameters, request/response bodies, or exception messages "
                + "are included.\n";
    }

    private static void deliverError(Callback<?> callback) {
        // callback must be non-null, because the method reference is bound before posting.
        new Handler(Looper.getMainLooper()).post(callback::onError);
    }

    private static void terminateProcess() {
        // System.exit runs only if killProcess returns, with 10 as the exit status.
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
