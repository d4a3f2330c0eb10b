/*
 * Keeps a rolling set of timestamped diagnostic log files in one directory and bundles them into
 * zip archives in another. append writes one UTC-stamped line into the current log, starts a new
 * file when size, age or clock rules require it, and prunes by age and total size before and after
 * writing. createArchive copies each remaining log plus a version text into a new zip, and
 * trimArchives limits the archives by age and count. File names carry a creation time and a
 * sequence number, which parseTime and parseSequence read back for sorting, aging and stats. The
 * public methods are synchronized on the instance, so calls share currentLog and fileSequence one
 * at a time.
 */
package com.pellavia.yinji.diagnostics;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class DiagnosticArchiver {
    /**
     * Supplies the millisecond time used for file names, line stamps and age checks.
     */
    interface Clock { long now(); }

    private final File directory;
    private final long maxTotalBytes;
    private final long maxFileBytes;
    private final long maxAgeMillis;
    private final Clock clock;
    /**
     * Log being appended to; null until the first append and again after clear.
     */
    private File currentLog;
    /**
     * Shared by log and archive names so two files made in the same millisecond still get distinct
     * names; it only grows.
     */
    private long fileSequence;
    DiagnosticArchiver(
            File directory,
            long maxTotalBytes,
            long maxFileBytes,
            long maxAgeMillis,
            Clock clock
    ) {
        this.directory = directory;
        this.maxTotalBytes = maxTotalBytes;
        // A single file is never allowed to be larger than the whole budget.
        this.maxFileBytes = Math.min(maxFileBytes, maxTotalBytes);
        this.maxAgeMillis = maxAgeMillis;
        this.clock = clock;
    }

    synchronized void append(String line) throws IOException {
        long now = clock.now();
        // Pruning first may delete the current log, and the exists check below then replaces it.
        pruneLogs(now);
        createDirectory(directory);

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.US
        );
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String prefix = formatter.format(new Date(now)) + " ";
        // Caps the payload at 32 KiB or the file limit, less the 25-character prefix and the
        // newline: with maxFileBytes 10000 that leaves 9974 bytes, and a limit below the prefix
        // size leaves an empty payload.
        int maxLineBytes = (int) Math.min(maxFileBytes, 32 * 1024) - prefix.length() - 1;
        byte[] lineBytes = line.getBytes(StandardCharsets.UTF_8);
        int maxPayloadBytes = Math.min(lineBytes.length, Math.max(0, maxLineBytes));
        if (maxPayloadBytes < lineBytes.length) {
            // Do not cut a multi-byte UTF-8 sequence in half.
            while (maxPayloadBytes > 0 && (lineBytes[maxPayloadBytes] & 0xC0) == 0x80) {
                maxPayloadBytes--;
            }
        }
        byte[] bytes = (prefix
                + new String(lineBytes, 0, maxPayloadBytes, StandardCharsets.UTF_8)
                + "\n").getBytes(StandardCharsets.UTF_8);
        // Starts a new file when there is none, it was deleted, this line would push it past
        // maxFileBytes, its name time is at least maxAgeMillis or one day old, or the clock has
        // gone back before that time.
        if (currentLog == null
                || !currentLog.exists()
                || currentLog.length() + bytes.length > maxFileBytes
                || now - parseTime(currentLog) >= Math.min(maxAgeMillis, 24L * 60 * 60 * 1000)
                || now < parseTime(currentLog)) {
            // Bumps the sequence until the name is unused.
            do {
                currentLog = new File(directory, "diagnostic-" + now + "-" + fileSequence++ + ".log");
            } while (currentLog.exists());
        }
        try (OutputStream output = new FileOutputStream(currentLog, true)) {
            output.write(bytes);
        }
        // Records the write time, which getStats reports as the newest time.
        currentLog.setLastModified(now);
        // Pruning again counts the bytes just written against maxTotalBytes.
        pruneLogs(now);
    }

    synchronized void clear(File archiveDirectory) throws IOException {
        for (File file : listLogFiles()) deleteFile(file);
        for (File file : listArchives(archiveDirectory)) deleteFile(file);
        // Makes the next append start a new file.
        currentLog = null;
    }

    synchronized File createArchive(File archiveDirectory, String version) throws IOException {
        pruneLogs(clock.now());
        trimArchives(archiveDirectory);
        createDirectory(archiveDirectory);
        File output;
        do {
            output = new File(
                    archiveDirectory,
                    "diagnostics-" + clock.now() + "-" + fileSequence++ + ".zip"
            );
        } while (output.exists());
        // Writes under a .partial name and renames only when complete; trimArchives deletes any
        // leftover .partial file.
        File partialOutput = new File(archiveDirectory, output.getName() + ".partial");
        try {
            try (ZipOutputStream archive = new ZipOutputStream(new BufferedOutputStream(
                    new FileOutputStream(partialOutput)
            ))) {
                archive.putNextEntry(new ZipEntry("environment.txt"));
                archive.write(version.getBytes(StandardCharsets.UTF_8));
                archive.closeEntry();
                byte[] data = new byte[8192];
                // Logs go in oldest-first order under logs/, each copied in 8 KiB chunks.
                for (File log : listLogFiles()) {
                    archive.putNextEntry(new ZipEntry("logs/" + log.getName()));
                    try (InputStream input = new FileInputStream(log)) {
                        int length;
                        while ((length = input.read(data)) != -1) archive.write(data, 0, length);
                    }
                    archive.closeEntry();
                }
            }
            if (!partialOutput.renameTo(output)) {
                throw new IOException("Cannot finish diagnostic archive");
            }
            output.setLastModified(clock.now());
            // Trimming after adding keeps at most three archives, removing the oldest by name
            // time.
            trimArchives(archiveDirectory);
            return output;
        } catch (IOException e) {
            // Removes the half-written file on any I/O failure, a failed rename included, before
            // rethrowing.
            if (partialOutput.exists()) partialOutput.delete();
            throw e;
        }
    }

    synchronized void trimArchives(File archiveDirectory) throws IOException {
        List<File> archives = listArchives(archiveDirectory);
        for (File file : new ArrayList<>(archives)) {
            // Age here comes from the modified time, not the name, and a .partial is removed at
            // any age; the rest are then cut to the three newest.
            if (clock.now() - file.lastModified() >= maxAgeMillis
                    || file.getName().endsWith(".partial")) {
                deleteFile(file);
                archives.remove(file);
            }
        }
        while (archives.size() > 3) deleteFile(archives.remove(0));
    }

    synchronized DiagnosticStats getStats() throws IOException {
        pruneLogs(clock.now());
        List<File> logs = listLogFiles();
        long totalBytes = 0L;
        for (File file : logs) {
            totalBytes += file.length();
        }
        // Oldest time comes from the first log's name and newest from the last log's modified
        // time, which append sets; both are 0 when no logs exist.
        return new DiagnosticStats(
                totalBytes,
                logs.isEmpty() ? 0L : parseTime(logs.get(0)),
                logs.isEmpty() ? 0L : logs.get(logs.size() - 1).lastModified(),
                logs.size()
        );
    }

    /**
     * Deletes logs whose name time is at least maxAgeMillis old, then deletes oldest first until
     * the rest fit maxTotalBytes. With a 1000-byte budget and logs of 600, 300 and 400 bytes, only
     * the 600-byte one goes, leaving 700.
     */
    private void pruneLogs(long now) throws IOException {
        List<File> logs = listLogFiles();
        long total = 0L;
        for (File file : new ArrayList<>(logs)) {
            if (now - parseTime(file) >= maxAgeMillis) {
                deleteFile(file);
                logs.remove(file);
            } else total += file.length();
        }
        while (total > maxTotalBytes && !logs.isEmpty()) {
            File file = logs.remove(0);
            total -= file.length();
            deleteFile(file);
        }
    }

    private static void deleteFile(File file) throws IOException {
        if (file.exists() && !file.delete()) throw new IOException("Cannot clear diagnostic file");
    }

    private static void createDirectory(File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create diagnostic directory");
        }
    }

    private List<File> listLogFiles() throws IOException {
        return listMatching(directory, "diagnostic-[0-9]+-[0-9]+\\.log");
    }

    private List<File> listArchives(File archiveDirectory) throws IOException {
        return listMatching(archiveDirectory, "diagnostics-[0-9]+-[0-9]+\\.zip(?:\\.partial)?");
    }

    private List<File> listMatching(File parent, String pattern) throws IOException {
        // A missing directory counts as empty; a null listing from an existing one is an error.
        if (!parent.exists()) return new ArrayList<>();
        File[] files = parent.listFiles((file) ->
                file.isFile() && file.getName().matches(pattern)
        );
        if (files == null) throw new IOException("Cannot read diagnostic directory");
        List<File> sorted = new ArrayList<>(Arrays.asList(files));
        // Sorts by the time in the name, then by sequence.
        Collections.sort(sorted, (left, right) -> {
            int ordering = Long.compare(parseTime(left), parseTime(right));
            return ordering == 0 ? Long.compare(parseSequence(left), parseSequence(right)) : ordering;
        });
        return sorted;
    }

    /**
     * Reads the second dash-separated part, 5000 from diagnostic-5000-3.log; a name that doesn't
     * parse gives 0, so it sorts first and counts as oldest.
     */
    private static long parseTime(File file) {
        try { return Long.parseLong(file.getName().split("-")[1]); }
        catch (RuntimeException ignored) { return 0L; }
    }

    /**
     * Reads the third part up to its first dot, 3 from diagnostic-5000-3.log or from
     * diagnostics-5000-3.zip.partial.
     */
    private static long parseSequence(File file) {
        try { return Long.parseLong(file.getName().split("-")[2].split("\\.")[0]); }
        catch (RuntimeException ignored) { return 0L; }
    }

    /**
     * Snapshot from getStats: total bytes, oldest and newest times in milliseconds, and the log
     * count.
     */
    static final class DiagnosticStats {
        final long totalBytes;
        final long oldestTime;
        final long newestTime;
        final int count;
        DiagnosticStats(long totalBytes, long oldestTime, long newestTime, int count) {
            this.totalBytes = totalBytes;
            this.oldestTime = oldestTime;
            this.newestTime = newestTime;
            this.count = count;
        }
    }
}
