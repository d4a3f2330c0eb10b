/*
 * Downloads one URL into a local file using HTTP range requests, writing into a preallocated
 * ".tmp" file that is renamed to fileName when the download completes. start gets the content
 * length from the shared lengthMap or from a length request, then hands it to doLengthResponse.
 * doLengthResponse sizes the temp file and splits the byte range into THREAD_COUNT parts. For each
 * part, downloadFile reads a resume offset from a ".cache" file and DownloadFileByRange streams
 * the response body. pause and cancel only set volatile flags that are checked before each request
 * and after each buffer read. Every outcome passes through sendEmptyMessage to the
 * DownThreadListener, and resetStutus clears the flags and the retry counter so that start can run
 * again.
 */
package com.tortavo.androiddownloadsdk.download;

import android.util.Log;

import com.tortavo.androiddownloadsdk.ExecutorServiceHelper;
import com.tortavo.androiddownloadsdk.core.DownThreadListener;
import com.tortavo.androiddownloadsdk.logmodule.ErrorCode;
import com.tortavo.androiddownloadsdk.utils.FileUtils;
import com.tortavo.androiddownloadsdk.utils.HttpUtil;
import com.tortavo.classcommonlib.encry.EncryUtils;
import com.tortavo.classcommonlib.log.KLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownLoadUtil extends BaseDownloadUtil {

    private final static String TAG = "DownloadTask";
    private long mFileLength;
    private HttpUtil mHttpUtil;
    /**
     * Because this is 1, the range split yields one part covering the whole file, and
     * confirmStatus never holds back a finish, pause or cancel message.
     */
    private final int THREAD_COUNT = 1;
    /**
     * A failed range request is retried after one second while down_index stays at or below this
     * value, so there are at most three retries before onError.
     */
    private final int REDOWN_COUNT = 3;
    /**
     * Counts consecutive request failures; it is reset to 0 by a 206 response and by resetStutus.
     */
    private int down_index = 0;
    /**
     * Bytes counted per part; MSG_PROGRESS sums them into one onProgress value.
     */
    private long[] mProgress;
    private File mTmpFile;
    private File[] mCacheFiles;
    /**
     * These flags are written by callers and read on HTTP callback and executor threads, so they
     * are volatile.
     */
    private volatile boolean pause;
    private volatile boolean cancel;
    private volatile boolean isDownloading = false;
    /**
     * Any value other than -99999 makes each buffered byte pass through EncryUtils.encryByte with
     * the key's low byte before it is written.
     */
    private int encrypKey = 0;

    private String fileUrl;
    private String fileName;
    private String fileDownToPath;
    private String id;
    private DownThreadListener downThreadListener;

    /**
     * Content lengths keyed by fileName; start fills it after a successful length request, so a
     * later start skips that request.
     */
    Map<String, Long> lengthMap;

    public DownLoadUtil(String fileUrl, String id, String fileName, String fileDownToPath, Map<String, Long> lengthMap,
                        DownThreadListener downThreadListener, int encrypKey) {

        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.fileDownToPath = fileDownToPath;
        this.downThreadListener = downThreadListener;
        // Both arrays are indexed by part id, from 0 to THREAD_COUNT - 1; nothing is fetched until
        // start.
        mProgress = new long[THREAD_COUNT];
        mCacheFiles = new File[THREAD_COUNT];
        this.id = id;
        this.lengthMap = lengthMap;
        this.mHttpUtil = HttpUtil.getInstance();
        this.encrypKey = encrypKey;

    }

    @Override
    public synchronized void start() {
        pause = false;
        // An existing final file counts as done: its current size is reported and no request is
        // made. With a null listener this shortcut is skipped.
        File file = new File(fileDownToPath, fileName);
        if (file.exists() && downThreadListener != null) {
            downThreadListener.onFinished(fileUrl, file.length());
            return;
        }
        Log.e(TAG, "start: " + isDownloading + "\t" + fileUrl + " to " + fileDownToPath + "/" + fileName);
        // Prevents a second concurrent run; isDownloading stays true until resetStutus or a
        // terminal message clears it.
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        // A cached positive length skips the network; a missing or zero entry triggers a length
        // request instead.
        if (lengthMap.get(fileName) != null && lengthMap.get(fileName) > 0) {
            doLengthResponse(lengthMap.get(fileName));
        } else {
            try {
                mHttpUtil.getContentLength(fileUrl, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        downThreadListener.onError(id, e, 1001);
                        Log.e(TAG, "start:Exception1 " + e.getMessage() + "\n" + fileUrl);
                        resetStutus();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.e(TAG, "start: " + response.code()+"\t isDownloading:"+isDownloading+"\t"+fileUrl);
                        // Only a 200 response with a known, non-negative length continues;
                        // anything else closes the body, reports an error and resets.
                        if (response.code() != 200) {
                            close(response.body());
                            downThreadListener.onError(id, new IOException("length request returned " + response.code()), ErrorCode.FILE_DOWN_IOERROR);
                            resetStutus();
                            return;
                        }
                        if (response.body().contentLength() < 0) {
                            close(response.body());
                            downThreadListener.onError(id, new IOException("unknown content length"), ErrorCode.FILE_DOWN_IOERROR);
                            resetStutus();
                            return;
                        }
                        // The length is stored before use so that resuming after a pause or
                        // failure needs no second length request.
                        lengthMap.put(fileName, response.body().contentLength());
                        close(response.body());
                        doLengthResponse(lengthMap.get(fileName));

                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
                resetStutus();
                Log.e(TAG, "start:Exception2 " + e.getMessage());
            }
        }
    }

    private void resetStutus() {
        pause = false;
        cancel = false;
        isDownloading = false;
        down_index = 0;
    }

    @Override
    public void cancel() {
        // The temp file is deleted at once. If no run is active, the cache files are also deleted
        // and onCancel fires here; otherwise the read loop sees the flag, deletes its cache file
        // and sends MSG_CANCEL.
        cancel = true;
        cleanFile(mTmpFile);
        if (isDownloading == false && downThreadListener != null) {
            cleanFile(mCacheFiles);
            resetStutus();
            downThreadListener.onCancel();
        }
    }

    @Override
    public boolean isDownloading() {
        return isDownloading;
    }

    @Override
    public void pause() {
        // Takes effect at the next request attempt or the next buffer read, which closes the
        // streams and reports onPause; the cache file keeps the offset for a later start.
        pause = true;
    }

    @Override
    public void setDownThreadListener(DownThreadListener downThreadListener) {
        this.downThreadListener = downThreadListener;
    }

    private void doLengthResponse(long fileLength) {
        KLog.d("downloadtest-- doLengthResponse");
        // A zero length finishes immediately; if mTmpFile is still null, nothing is renamed and
        // length 0 is reported.
        if (fileLength == 0) {
            sendEmptyMessage(MSG_FINISH);
            return;
        }
        mFileLength = fileLength;
        mTmpFile = new File(fileDownToPath, fileName + ".tmp");

        if (!mTmpFile.getParentFile().exists()) {
            mTmpFile.getParentFile().mkdirs();
        }
        RandomAccessFile accessfile = null;
        try {
            accessfile = new RandomAccessFile(mTmpFile, "rw");
        } catch (FileNotFoundException e) {
            Log.e(TAG, "doLengthResponse Exception1 " + e.getMessage());
            downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
            e.printStackTrace();
            resetStutus();
            return;
        }
        try {
            // Preallocating lets each part seek to its own offset. A failure is reported as
            // NOT_ENOUGH_SPACE, but the download still proceeds.
            accessfile.setLength(mFileLength);
        } catch (IOException e) {
            Log.e(TAG, "doLengthResponse Exception2 " + e.getMessage());
            downThreadListener.onError(id, e, ErrorCode.NOT_ENOUGH_SPACE);
            e.printStackTrace();
        }
        close(accessfile);
        // Example: with THREAD_COUNT 1 and a length of 1000, step is 1000, the only part starts at
        // 0, and the last-part branch sets endIndex to 999.
        long step = mFileLength / THREAD_COUNT;
        for (int threadId = 0; threadId < THREAD_COUNT; ++threadId) {
            long startIndex = threadId * step;
            long endIndex = startIndex - 1;
            if (threadId == THREAD_COUNT - 1) {
                endIndex = mFileLength - 1;
            }

            try {

                downloadFile(startIndex, endIndex, threadId);
            } catch (FileNotFoundException e) {
                Log.e(TAG, "doLengthResponse Exception3 " + e.getMessage());
                downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
                e.printStackTrace();
            }
        }

    }

    private void downloadFile(final long startIndex, final long endIndex, final int threadId) throws FileNotFoundException {
        KLog.d("downloadtest-- downloadFile");
        // Per-part file, for example "thread0_<fileName>.cache", whose text is the next absolute
        // byte offset to fetch.
        final File cacheFile = new File(fileDownToPath, "thread" + threadId + "_" + fileName + ".cache");
        mCacheFiles[threadId] = cacheFile;
        // Mode "rwd" writes content updates synchronously to storage, so the saved offset survives
        // a crash. Opening the file creates it, so the exists check below also holds on a first
        // run.
        final RandomAccessFile cacheAccessFile = new RandomAccessFile(cacheFile, "rwd");
        long finalStartIndex;
        long newIndex = startIndex;
        if (cacheFile.exists()) {
            String startIndexStr = null;
            try {
                startIndexStr = cacheAccessFile.readLine();
            } catch (IOException e) {
                downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
                e.printStackTrace();
                Log.e(TAG, "downloadFile Exception1 " + e.getMessage());
            }
            try {
                // An empty cache file gives a null line and an offset of 0; an unparsable line
                // leaves newIndex at startIndex.
                newIndex = startIndexStr == null ? 0 : Long.parseLong(startIndexStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Log.e(TAG, "downloadFile Exception2 " + e.getMessage());
            }
        }
        finalStartIndex = newIndex;
        // The listener learns the resume offset before any progress arrives, so it can start
        // counting from there.
        downThreadListener.onStartSize(newIndex);
        DownloadFileByRange(finalStartIndex, startIndex, endIndex, threadId, cacheAccessFile, cacheFile);
    }

    private void DownloadFileByRange(final long finalStartIndex, final long startIndex, final long endIndex, final int threadId,
                                     final RandomAccessFile cacheAccessFile, final File cacheFile) {

        try {
            // Checked before every attempt, including retries, so a pause during the retry delay
            // ends the download without another request.
            if (pause == true) {
                close(cacheAccessFile);
                sendEmptyMessage(MSG_PAUSE);
                return;
            }
            KLog.d("downloadtest-- DownloadFileByRange");

            mHttpUtil.downloadFileByRange(fileUrl, finalStartIndex, endIndex, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The counter is shared across attempts. After the fourth consecutive failure
                    // (down_index 4 > 3) the cache file is closed and the error is reported with
                    // code 0; earlier failures retry on the executor after a one-second sleep with
                    // the same arguments.
                    down_index++;
                    if (down_index <= REDOWN_COUNT) {
                        ExecutorServiceHelper.instance.getExecutorService().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    DownloadFileByRange(finalStartIndex, startIndex, endIndex, threadId, cacheAccessFile, cacheFile);
                                } catch (Exception ex) {

                                }
                            }
                        });
                    } else {
                        close(cacheAccessFile);
                        downThreadListener.onError(id, e, 0);
                        resetStutus();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only 206 Partial Content is written. Any other code stops the download
                    // and reports an error to the listener.
                    if (response.code() != 206) {
                        close(cacheAccessFile, response.body());
                        downThreadListener.onError(id, new IOException("range request returned " + response.code()), ErrorCode.FILE_DOWN_IOERROR);
                        resetStutus();
                        return;
                    }
                    KLog.d("downloadtest-- onResponse");
                    InputStream is = null;
                    RandomAccessFile accessfile = null;
                    try {
                        // Any 206 response clears the retry count, so later failures get a fresh
                        // three retries.
                        down_index = 0;
                        int readLength;
                        byte[] buffer = new byte[1024 * 4];
                        is = response.body().byteStream();
                        int total = 0;
                        accessfile = new RandomAccessFile(mTmpFile, "rw");

                        // Writing starts at the resumed offset inside the preallocated temp file,
                        // not at the part's startIndex.
                        accessfile.seek(finalStartIndex);


                        while ((readLength = is.read(buffer)) > 0) {
                            // The flags are checked after a read but before the write, so the
                            // buffer just read is dropped while the cache still points just past
                            // the last written byte.
                            if (cancel == true) {
                                // 取消下载,关闭IO流，并删除临时文件
                                close(accessfile, cacheAccessFile, is, response.body());
                                cleanFile(cacheFile);
                                sendEmptyMessage(MSG_CANCEL);
                                return;
                            } else if (pause == true) {
                                close(accessfile, cacheAccessFile, is, response.body());
                                sendEmptyMessage(MSG_PAUSE);
                                return;
                            }
                            if (encrypKey != -99999) {
                                for (int i = 0; i < buffer.length; i++) {
                                    buffer[i] = EncryUtils.encryByte(buffer[i], (byte) encrypKey);
                                }
                            }

                            accessfile.write(buffer, 0, readLength);

                            total += readLength;

                            // Example: resuming at 500, after reads of 4096 and 100 bytes the
                            // cache holds "4696"; with startIndex 0, mProgress also becomes 4696,
                            // so resumed bytes count as progress.
                            long startPosition = finalStartIndex + total;
                            cacheAccessFile.seek(0);
                            cacheAccessFile.write((startPosition + "").getBytes("UTF-8"));

                            mProgress[threadId] = startPosition - startIndex;
                            sendEmptyMessage(MSG_PROGRESS);
                        }

                        // A stream that reaches its end counts as complete: the cache offset is no
                        // longer needed and MSG_FINISH triggers the rename.
                        close(accessfile, cacheAccessFile, is, response.body());
                        cleanFile(cacheFile);
                        sendEmptyMessage(MSG_FINISH);
                    } catch (Exception ex) {
                        Log.e(TAG, "onResponse Exception1 " + ex.getMessage());
                        close(accessfile, cacheAccessFile, is, response.body());
                        downThreadListener.onError(id, ex, ErrorCode.FILE_DOWN_IOERROR);
                        resetStutus();
                    }
                }
            });

        } catch (IOException e) {
            // Failures thrown while issuing the request follow the same retry rule, but the final
            // error is reported with code 1001.
            Log.e(TAG, "onResponse Exception2 " + e.getMessage());
            down_index++;
            if (down_index <= REDOWN_COUNT) {
                ExecutorServiceHelper.instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            DownloadFileByRange(finalStartIndex, startIndex, endIndex, threadId, cacheAccessFile, cacheFile);
                        } catch (Exception ex) {

                        }
                    }
                });
            } else {
                downThreadListener.onError(id, e, 1001);
                resetStutus();
            }
            e.printStackTrace();
        }
    }


    /**
     * 清除文件
     *
     * @param files 需要清除的文件
     */
    private void cleanFile(File... files) {
        // Null entries, such as a temp file not yet created, are skipped; the result of delete is
        // ignored.
        for (File file : files) {
            if (file != null) {
                file.delete();
            }
        }
    }


    /**
     * Message codes passed to sendEmptyMessage and handled synchronously on whichever thread sends
     * them.
     */
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_FINISH = 2;
    private static final int MSG_PAUSE = 3;
    private static final int MSG_CANCEL = 4;


    /**
     * Per-outcome counters of how many parts have reported; confirmStatus reads them.
     */
    private AtomicInteger childCanleCount = new AtomicInteger(0);
    private AtomicInteger childPauseCount = new AtomicInteger(0);
    private AtomicInteger childFinshCount = new AtomicInteger(0);

    /**
     * Increments the counter and returns true (suppress) until every part has reported. With 3
     * parts, counts 1 and 2 are suppressed and count 3 passes; with THREAD_COUNT 1 it always
     * returns false.
     */
    private boolean confirmStatus(AtomicInteger childCanleCount) {
        int count = childCanleCount.incrementAndGet();
        if (THREAD_COUNT == 1 || count % THREAD_COUNT == 0)
            return false;
        return true;
    }

    private void sendEmptyMessage(int msgWhat) {
        // With no listener, every message is dropped, including the finish step that renames the
        // temp file.
        if (downThreadListener == null)
            return;

        switch (msgWhat) {
            case MSG_PROGRESS:
                // Sums the progress of all parts into one byte count.
                long len = 0;
                int size = mProgress.length;
                for (int i = 0; i < size; i++) {
                    len += mProgress[i];
                }
                downThreadListener.onProgress(len);
                break;
            case MSG_FINISH:
                if (confirmStatus(childFinshCount)) {
                    return;
                }
                long newFileLen = 0;
                // The size is measured before the rename, and the rename result is ignored, so
                // onFinished reports the temp file's size either way.
                if (mTmpFile != null) {
                    newFileLen = FileUtils.getFileSize(mTmpFile);
                    mTmpFile.renameTo(new File(fileDownToPath, fileName));
                }
                resetStutus();
                downThreadListener.onFinished(fileUrl, newFileLen);
                break;
            case MSG_PAUSE:
                if (confirmStatus(childPauseCount)) {
                    return;
                }
                resetStutus();
                downThreadListener.onPause();
                break;
            case MSG_CANCEL:
                if (confirmStatus(childCanleCount)) {
                    return;
                }
                resetStutus();
                // Cancel also clears progress, so a later start reports from zero until new writes
                // arrive.
                mProgress = new long[THREAD_COUNT];
                downThreadListener.onCancel();
                break;
        }
    }


    /**
     * Null entries are skipped. The finally block nulls only the array built for this call, not
     * the callers' variables.
     */
    private void close(Closeable... closeables) {
        int len = closeables.length;
        try {
            for (int i = 0; i < len; i++) {
                Closeable closeable = closeables[i];
                if (closeable != null)
                    closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            for (int i = 0; i < len; i++) {
                closeables[i] = null;
            }
        }
    }

}
