/*
 * Tests AppStorageManager's migrateFiles and calculateTotalSize through a listener that records
 * each callback with its thread. Each test writes files under a fresh temp root, which tearDown
 * deletes. awaitEnd pumps the main looper until a finished or error event arrives, then pumps once
 * more. The tests assert on the ordered events and main-thread flags.
 */
package com.pellavia.yinji.new_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pellavia.yinji.global.ScApplication;
import com.pellavia.yinji.utils.FileHelper;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppStorageManagerTest {

    /**
     * Set by newRoot and removed in tearDown, so each test's files stay isolated.
     */
    private File root;

    /** Records each callback as text, and whether it ran on the main thread. */
    private static class RecordingListener extends AppStorageManager.ProgressListener {
        /**
         * Synchronized lists, since callbacks may be recorded from a worker thread while the test
         * reads them.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        final List<Boolean> onMainThread = Collections.synchronizedList(new ArrayList<>());

        private void record(String event) {
            events.add(event);
            onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
        }

        @Override public void onProgress(long total) { record("progress " + total); }
        @Override public void onFinished(long doneTag) { record("finished"); }
        @Override public void onEmpty() { record("empty"); }
        @Override public void onError(int code, String errorMsg) { record("error " + code); }
    }

    private File newRoot() throws Exception {
        root = Files.createTempDirectory("storage").toFile();
        return root;
    }

    @After
    public void tearDown() {
        if (root != null) FileUtils.deleteQuietly(root);
    }

    /** Runs the main loop until an event ends the listener's run, then once more after the worker is done. */
    private static void awaitEnd(RecordingListener listener) throws InterruptedException {
        // Gives up silently after 10 s and leaves the failure to the assertions.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // Iterating a Collections.synchronizedList needs its own lock held.
            synchronized (listener.events) {
                for (String event : listener.events) {
                    if (event.equals("finished") || event.startsWith("error")) {
                        // The pause and second idle deliver callbacks posted after the ending
                        // event.
                        Thread.sleep(200);
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void migrationIntoNewFolderReportsProgressOfItsBytes() throws Exception {
        File source = new File(newRoot(), "download/lesson");
        FileUtils.writeStringToFile(new File(source, "a.mp4"), "0123456789", StandardCharsets.UTF_8);
        // Files of 10 and 30 bytes, 40 in all.
        FileUtils.writeStringToFile(new File(source, "b.mp4"), "012345678901234567890123456789", StandardCharsets.UTF_8);
        File target = new File(root, "video/ccr/lesson");
        Map<File, File> dirMap = new LinkedHashMap<>();
        dirMap.put(source, target);
        RecordingListener listener = new RecordingListener();

        AppStorageManager.Companion.migrateFiles(dirMap, listener);
        awaitEnd(listener);

        assertEquals(40L, FileUtils.sizeOf(target));
        List<String> events = listener.events;
        // The first event is empty, the last finished, and each progress value between is a
        // percent strictly between 0 and 100.
        assertEquals("empty", events.get(0));
        assertEquals("finished", events.get(events.size() - 1));
        for (String event : events.subList(1, events.size() - 1)) {
            long percent = Long.parseLong(event.substring("progress ".length()));
            assertTrue(event, percent > 0 && percent < 100);
        }
    }

    @Test
    public void migrationWithoutSpaceReportsOneErrorOnMainThread() throws Exception {
        File source = new File(newRoot(), "download/lesson.mp4");
        source.getParentFile().mkdirs();
        long usable = FileHelper.getExternalUsableSpace(ScApplication.getAppContext());
        try (RandomAccessFile file = new RandomAccessFile(source, "rw")) {
            // The source is sized to all usable external space, so a copy cannot fit.
            file.setLength(usable);
        }
        File target = new File(root, "video/ccr");
        target.mkdirs();
        Map<File, File> dirMap = new LinkedHashMap<>();
        dirMap.put(source, target);
        RecordingListener listener = new RecordingListener();

        AppStorageManager.Companion.migrateFiles(dirMap, listener);
        awaitEnd(listener);

        List<String> errors = new ArrayList<>();
        for (int i = 0; i < listener.events.size(); i++) {
            if (listener.events.get(i).startsWith("error")) {
                errors.add(listener.events.get(i));
                assertTrue(listener.onMainThread.get(i));
            }
        }
        // Exactly one error, with code 101, and the source file is left in place.
        assertEquals(Collections.singletonList("error 101"), errors);
        assertTrue(source.exists());
    }

    @Test
    public void totalSizeFinishesOnMainThreadAfterItsProgress() throws Exception {
        File a = new File(newRoot(), "a.mp4");
        File b = new File(root, "b.mp4");
        FileUtils.writeStringToFile(a, "0123456789", StandardCharsets.UTF_8);
        FileUtils.writeStringToFile(b, "012345678901234567890123456789", StandardCharsets.UTF_8);
        Set<File> files = new LinkedHashSet<>();
        files.add(a);
        files.add(b);
        RecordingListener listener = new RecordingListener();

        AppStorageManager.Companion.calculateTotalSize(files, listener);
        awaitEnd(listener);

        // Progress reports running totals in the set's insertion order: 10, then 10 + 30 = 40.
        assertEquals(List.of("empty", "progress 10", "progress 40", "finished"), listener.events);
        assertEquals(List.of(true, true, true, true), listener.onMainThread);
    }
}
