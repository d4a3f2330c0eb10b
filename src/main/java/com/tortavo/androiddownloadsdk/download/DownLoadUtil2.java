/*
 * Downloads one URL into a ".tmp" file in a target directory and also keeps every received byte in
 * an in-memory list. When the download completes, the tmp file is renamed to the final name and
 * the collected bytes go to DownFinishListener.onFinish. Control runs from start() to
 * doLengthResponse (length taken from lengthMap or fetched), then downloadFile (reads a resume
 * offset from a per-thread ".cache" file), then DownloadFileByRange, whose callback streams data,
 * saves the offset and reports progress. pause() and cancel() only set volatile flags that the
 * read loop checks between buffers. sendEmptyMessage turns each outcome into listener calls, and
 * resetStutus clears the running state. If the tmp file cannot be opened or sized, isLocalSKOk
 * turns false and bytes are kept in memory only.
 */
package com.tortavo.androiddownloadsdk.download;

import android.util.Log;

import com.tortavo.androiddownloadsdk.ExecutorServiceHelper;
import com.tortavo.androiddownloadsdk.core.DownFinishListener;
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
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownLoadUtil2 extends BaseDownloadUtil {
    private static final String TAG = "DownloadTask";
    /*开启线程数量*/
    private final int THREAD_COUNT = 1;//下载线程数量

    private String fileUrl;//下载地址
    private String fileName;//下载文件的名字
    private String fileDownToPath;//文件下载时存储的目录
    /*是否被取消*/
    private volatile boolean cancel;
    private final int REDOWN_COUNT = 3;//文件下载失败后重新下载的次数
    /**
     * Counts consecutive failed request attempts; it is set back to 0 on each accepted 206 reply
     * and in resetStutus, so later failures get the full retry budget again.
     */
    private int down_index = 0;

    private DownFinishListener downFinishListener;
    private DownThreadListener downThreadListener;

    private HttpUtil mHttpUtil;

    /**
     * 当前下载完成进度
     */
    private long[] mProgress;

    /*
    *
    * 文件大小
    * */
    private long mFileLength;


    /**
     * Passed as the first argument of every onError call so the listener can tell which download
     * failed.
     */
    private String id;
    private volatile boolean pause;
    /*是否正在下载中*/
    private volatile boolean isDownloading = false;
    private File mTmpFile;//最后生成的临时文件
    /**
     * One slot per thread, filled by downloadFile; cancel() deletes these files when no download
     * is running.
     */
    private File[] mCacheFiles;

    /**
     * Map of file name to content length, shared with the caller; a positive entry lets start()
     * skip the length request, and a fetched length is stored here for the next start.
     */
    Map<String, Long> lengthMap;

    /**
     * The value -99999 keeps bytes unchanged; any other value is applied through
     * EncryUtils.encryByte using only its low byte, e.g. 300 becomes (byte) 44.
     */
    private int encrypKey = 0;
    /**
     * Set to false by doLengthResponse when the tmp file cannot be opened or sized; then no tmp or
     * cache file is written and only cacheBuff receives data.
     */
    private boolean isLocalSKOk = true; //本地文件读写是否ok,不ok则只在内存里下载
    /**
     * Grows by one boxed Byte per downloaded byte and is emptied by getByteArray() and on cancel.
     */
    private List<Byte> cacheBuff;


    /**
     * The progress and cache-file arrays get length 1 to match THREAD_COUNT; the finish listener
     * is not passed here and must be set with setDownFinishListener before a download can
     * complete.
     */
    public DownLoadUtil2(String fileUrl, String id, String fileName, String fileDownToPath, Map<String, Long> lengthMap, DownThreadListener downThreadListener, int encrypKey) {
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.fileDownToPath = fileDownToPath;
        this.downThreadListener = downThreadListener;
        this.mProgress = new long[1];
        this.mCacheFiles = new File[1];
        this.id = id;
        this.lengthMap = lengthMap;
        this.mHttpUtil = HttpUtil.getInstance();
        this.encrypKey = encrypKey;

    }

    /**
     * 按范围下载文件
     *
     * @param finalStartIndex
     * @param startIndex
     * @param endPos
     * @param threadId
     * @param cacheAccessFile
     * @param cacheFile
     */

    private void DownloadFileByRange(final long finalStartIndex, final long startIndex, final long endPos, final int threadId, final RandomAccessFile cacheAccessFile, final File cacheFile) {
        // Requests bytes finalStartIndex..endPos, where finalStartIndex is the resume point and
        // startIndex is the range's own start used for progress; a pause set before the request
        // closes the cache file and reports MSG_PAUSE without any network call.
        try {
            if (pause) {
                close(cacheAccessFile);
                sendEmptyMessage(MSG_PAUSE);
                return;
            }

            KLog.d("downloadtest-- DownloadFileByRange");
            mHttpUtil.downloadFileByRange(fileUrl, finalStartIndex, endPos, new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // Each failure waits one second on the shared executor and retries with the
                    // same open cache file; counts 1 and 2 retry, and the third failure reports
                    // onError with code 0.
                    if ((++down_index) < REDOWN_COUNT) {//重试REDOWN_COUNT次下载
                        ExecutorServiceHelper.instance.getExecutorService().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1 * 1000);
                                    DownloadFileByRange(finalStartIndex, startIndex, endPos, threadId, cacheAccessFile, cacheFile);
                                } catch (Exception e) {
                                }
                            }
                        });

                    } else {
                        close(cacheAccessFile);
                        downThreadListener.onError(id, e, 0);
                        // Clearing isDownloading lets a later start() run again after the error.
                        resetStutus();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only 206 is accepted, because a 200 reply carries the whole file and must
                    // not be written at finalStartIndex. Any other reply is reported through
                    // onError and state is reset.
                    if (response.code() != HttpURLConnection.HTTP_PARTIAL) {//206：请求部分资源成功码
                        close(cacheAccessFile, response.body());
                        downThreadListener.onError(id, new IOException("HTTP " + response.code()), ErrorCode.FILE_DOWN_IOERROR);
                        resetStutus();
                        return;
                    }
                    KLog.d("downloadtest-- onResponse");
                    InputStream is = null;
                    RandomAccessFile threadfile = null;
                    try {
                        // A good reply restores the full retry budget for any later failure.
                        down_index=0;
                        is = response.body().byteStream();
                        if (isLocalSKOk) {
                            // Opens its own handle on the tmp file, because the one in
                            // doLengthResponse was closed; seeking to the resume point writes a
                            // download resumed at 5000 starting at byte 5000.
                            threadfile = new RandomAccessFile(mTmpFile, "rw");
                            //设置下载从什么位置开始写入文件
                            threadfile.seek(finalStartIndex);
                        }
                        byte[] buf = new byte[1024 * 4];
                        int len = -1;
                        int length = 0;
                        while ((len = is.read(buf)) > 0) {
                            // Cancel deletes only the cache file here; the tmp file is deleted by
                            // cancel() itself.
                            if (cancel) {//取消
                                //关闭输入输入流,response,释放资源
                                close(threadfile, cacheAccessFile, is, response.body());
                                //删除缓存文件
                                cleanFile(cacheFile);
                                //提示取消
                                sendEmptyMessage(MSG_CANCEL);
                                return;
                            }
                            // Pause keeps the cache file, so the saved offset is used on the next
                            // start.
                            if (pause) {//暂停
                                //关闭输入输入流,response,释放资源
                                close(threadfile, cacheAccessFile, is, response.body());
                                //提示暂停
                                sendEmptyMessage(MSG_PAUSE);
                                return;
                            }
                            //按密钥处理数据并缓存到内存
                            if (encrypKey != -99999) {
                                int i = 0;
                                for (i = 0; i < len; i++) {
                                    buf[i] = EncryUtils.encryByte(buf[i], (byte) encrypKey);
                                    cacheBuff.add(buf[i]);
                                }
                            } else {
                                int i = 0;
                                for (i = 0; i < len; i++) {
                                    cacheBuff.add(buf[i]);
                                }
                            }

                            // threadfile is null when isLocalSKOk is false, so that data only
                            // reaches cacheBuff.
                            if (threadfile != null) {
                                threadfile.write(buf, 0, len);
                            }
                            //把当前线程下载的文件大小写入缓存中
                            length += len;
                            // Absolute file position after this read, e.g. resuming at 5000 and
                            // reading two 4096-byte buffers gives length 8192 and newStartPos
                            // 13192.
                            final long newStartPos = finalStartIndex + length;

                            if (cacheAccessFile != null) {
                                // The offset text is rewritten from position 0; since the offset
                                // only grows, the new text is never shorter than the old one, so
                                // no stale digits remain for readLine to parse.
                                cacheAccessFile.seek(0);
                                cacheAccessFile.write((newStartPos + "").getBytes("UTF-8"));
                            }
                            //通知进度更新
                            mProgress[threadId] = newStartPos - startIndex;//mProgress[threadId]的值，相当于断点重新下载中开始下载的位置
                            // Progress is measured from startIndex, not from the resume point, so
                            // after a resume it includes the bytes saved in an earlier session.
                            sendEmptyMessage(MSG_PROGRESS);
                        }

                        //关闭输入输入流,response,释放资源
                        close(threadfile, cacheAccessFile, is, response.body());
                        //删除缓存文件
                        cleanFile(cacheFile);
                        //提示下载完成
                        sendEmptyMessage(MSG_FINISH);

                    } catch (Exception e) {
                        // An exception while streaming is reported at once with no retry, and the
                        // cache file keeps its last saved offset.
                        Log.e(TAG, "onResponse Exception1 " + e.getMessage());
                        close(threadfile, cacheAccessFile, is, response.body());

                        downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
                        resetStutus();
                    }
                }
            });
        } catch (IOException e) {

            // Reached only when downloadFileByRange throws before a callback is set up.
            Log.e(TAG, "onResponse Exception2 " + e.getMessage());

            // With <= the counts 1, 2 and 3 each retry after one second, and the fourth failure
            // reports onError with code 1001.
            if ((++down_index) <= REDOWN_COUNT) {
                ExecutorServiceHelper.instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1 * 1000);
                            DownloadFileByRange(finalStartIndex, startIndex, endPos, threadId, cacheAccessFile, cacheFile);
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                close(cacheAccessFile);
                downThreadListener.onError(id, e, 1001);
                resetStutus();
            }
            e.printStackTrace();
        }
    }

    /**
     * 删除文件
     *
     * @param files
     */
    private void cleanFile(File... files) {
        // Null entries are skipped and the result of delete is ignored, so a file that cannot be
        // deleted stays in place silently.
        for (File file : files) {
            if (file != null) {
                file.delete();
            }
        }
    }

    /**
     * 关闭所有引用
     *
     * @param closeables
     */

    private void close(Closeable... closeables) {
        // Closing stops at the first IOException, so the entries after it are not closed; the
        // finally block only nulls slots of the varargs array, not the caller's variables.
        int len = closeables.length;
        int i = 0;

        try {
            for (i = 0; i < len; i++) {
                Closeable closeable = closeables[i];
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            for (i = 0; i < len; i++) {
                closeables[i] = null;
            }
        }
    }

    private static final int MSG_PROGRESS = 1;//下载中
    private static final int MSG_FINISH = 2;//下载完成
    private static final int MSG_PAUSE = 3;//下载暂停
    private static final int MSG_CANCEL = 4;//下载取消

    /**
     * Count how many times each of MSG_CANCEL, MSG_PAUSE and MSG_FINISH has arrived; confirmStatus
     * uses them to decide when to act.
     */
    private AtomicInteger childCanleCount = new AtomicInteger(0);
    private AtomicInteger childPauseCount = new AtomicInteger(0);
    private AtomicInteger childFinshCount = new AtomicInteger(0);

    /**
     * 根据线程次数确定执行频率
     *
     * @param atomicInteger
     * @return
     */
    private boolean confirmStatus(AtomicInteger atomicInteger) {
        // Returns true (skip) unless the count is a multiple of THREAD_COUNT; with THREAD_COUNT 1
        // any count is a multiple, so it always returns false and every message is handled.
        int i = atomicInteger.incrementAndGet();
        if (i % THREAD_COUNT != 0) {
            return true;
        }
        return false;
    }


    private void doLengthResponse(long contentLength) {
        KLog.d("downloadtest-- doLengthResponse");
        // Must be set before the first range request, since progress and tmp-file sizing depend on
        // it.
        mFileLength = contentLength;
        //创建存放下载数据的内存缓存
        if (cacheBuff == null) {
            // cacheBuff is created only once and reused across starts; getByteArray and cancel
            // empty it.
            cacheBuff = new ArrayList<>();
        }
        mTmpFile = new File(fileDownToPath, fileName + ".tmp");
        if (!mTmpFile.getParentFile().exists()) {//如果文件夹不存在就新建一个
            mTmpFile.getParentFile().mkdirs();
        }


        RandomAccessFile randomAccessFilethread = null;
        try {
            // If opening fails, the handle stays null, so setLength below throws and is caught
            // too, leaving isLocalSKOk false.
            randomAccessFilethread = new RandomAccessFile(mTmpFile, "rw");
        } catch (Exception e) {
            Log.e(TAG, "doLengthResponse Exception1 " + e.getMessage());

            e.printStackTrace();
            isLocalSKOk = false;
        }
        //设置临时文件长度
        try {
            // Preallocates the full length so writes at any offset land inside the file.
            randomAccessFilethread.setLength(mFileLength);
        } catch (Exception e) {
            Log.e(TAG, "doLengthResponse Exception2 " + e.getMessage());

            e.printStackTrace();
            isLocalSKOk = false;
        }
        close(randomAccessFilethread);

        //计算长度
        long range = mFileLength / THREAD_COUNT;
        // With THREAD_COUNT 1 the range is the whole file, e.g. length 10000 gives positions
        // 0..9999.
        long startPos = 0 * range;
        long endPos = (0 + 1) * range - 1;
        if ((0 + 1) == THREAD_COUNT) {
            //说明是最后一个线程
            endPos = mFileLength - 1;
        }
        try {
            downloadFile(startPos, endPos, 0);
        } catch (FileNotFoundException e) {

            Log.e(TAG, "doLengthResponse Exception3 " + e.getMessage());

            downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
            e.printStackTrace();
        }
    }

    /**
     * 下载文件实现方式
     * @param startIndex
     * @param endPos
     * @param threadId
     * @throws FileNotFoundException
     */
    private void downloadFile(long startIndex, long endPos, int threadId) throws FileNotFoundException {
        KLog.d("downloadtest-- downloadFile");
        // Stays startIndex unless the cache file holds a parsable offset.
        long startRange = startIndex;

        //接着创建一个缓存文件保存下载的进度
        File cacheFile = null;
        RandomAccessFile cacheAccessFile = null;
        //本地文件可读写时才使用缓存文件
        if (isLocalSKOk) {
            // e.g. thread 0 and "a.zip" give "thread0_a.zip.cache" next to the tmp file.
            cacheFile = new File(fileDownToPath, "thread" + threadId + "_" + fileName + ".cache");
            mCacheFiles[threadId] = cacheFile;
            // "rwd" writes each change straight to storage, and the constructor creates a missing
            // file, so a fresh cache file reads as null and startRange keeps startIndex.
            cacheAccessFile = new RandomAccessFile(cacheFile, "rwd");
            if (cacheFile.exists()) {
                //先在本地读取缓存
                String startIndexStr = null;
                try {
                    startIndexStr = cacheAccessFile.readLine();

                } catch (IOException e) {
                    downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
                    e.printStackTrace();
                    Log.e(TAG, "downloadFile Exception1 " + e.getMessage());

                }
                if (null != startIndexStr) {
                    try {
                        // A saved offset that fails to parse makes the download start again from
                        // startIndex.
                        startRange = Long.parseLong(startIndexStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Log.e(TAG, "downloadFile Exception2 " + e.getMessage());

                    }
                }
            }
        }
        // The listener learns the resume point before any data arrives.
        downThreadListener.onStartSize(startRange);
        final File finalCacheFile = cacheFile;
        final RandomAccessFile finalCacheAccessFile = cacheAccessFile;
        final long finalStartIndex = startRange;
        DownloadFileByRange(finalStartIndex, startIndex, endPos, threadId, finalCacheAccessFile, finalCacheFile);
    }

    /**
     * 得到byte[]数组
     *
     * @return
     */
    private byte[] getByteArray() {
        // Unboxes the list into a new array and empties it, so a second call returns a zero-length
        // array.
        if (cacheBuff == null) {
            return null;
        }
        byte[] b = new byte[cacheBuff.size()];
        for (int i = 0; i < cacheBuff.size(); i++) {
            b[i] = cacheBuff.get(i);
        }
        cacheBuff.clear();
        return b;
    }

    /**
     * 重置状态
     */
    private void resetStutus() {
        // Progress, the message counters and cacheBuff are not touched here.
        this.pause = false;
        this.cancel = false;
        isDownloading = false;
        down_index = 0;
    }

    /**
     * 各种完成反馈处理
     */
    private void sendEmptyMessage(int msg) {
        // Without a thread listener every message is dropped, including finish, so no rename or
        // onFinish happens.
        if (downThreadListener == null) {
            return;
        }
        switch (msg) {
            case MSG_PROGRESS:
                // Total progress is the sum over all thread slots, here the single slot 0.
                long progress = 0;
                int len = mProgress.length;
                for (int i = 0; i < len; i++) {
                    //总进度等于各条线成的进度之和
                    progress += mProgress[i];
                }
                //通知进度更新
                downThreadListener.onProgress(progress);
                break;
            case MSG_FINISH:
                if (confirmStatus(childFinshCount)) {
                    return;
                }
                // After the rename, start() finds the final file and reports onFinish right away
                // instead of downloading again.
                if (isLocalSKOk) {
                    FileUtils.getFileSize(mTmpFile);
                    mTmpFile.renameTo(new File(fileDownToPath, fileName));
                }
                resetStutus();
                //下载完成
                downFinishListener.onFinish(fileUrl, getByteArray());
                break;
            case MSG_PAUSE:
                if (confirmStatus(childPauseCount)) {
                    return;
                }
                resetStutus();
                //下载暂停
                downThreadListener.onPause();
                break;
            case MSG_CANCEL:
                if (confirmStatus(childCanleCount)) {
                    return;
                }
                resetStutus();
                // A new array drops the progress, so a later start begins counting from the saved
                // or start offset.
                mProgress = new long[THREAD_COUNT];//重新创建一个进度，因为取消了，所以不能保存上次下载的进度
                if (cacheBuff != null) {
                    cacheBuff.clear();
                }
                //提示取消
                downThreadListener.onCancel();
                break;
        }
    }

    @Override
    public void cancel() {
        // Deletes the tmp file at once; a running loop sees the flag on its next read, while an
        // idle download deletes its cache files and reports onCancel directly.
        cancel = true;
        cleanFile(mTmpFile);
        //如果没在下载，就需要删除缓存文件
        if (!isDownloading) {
            if (downThreadListener != null) {
                cleanFile(mCacheFiles);
                resetStutus();
                downThreadListener.onCancel();
            }
        }
    }

    @Override
    public boolean isDownloading() {
        return isDownloading;
    }

    @Override
    public void pause() {
        // Takes effect before the next request or on the next buffer read, never in the middle of
        // a write.
        pause = true;
    }

    public void setDownFinishListener(DownFinishListener downFinishListener) {
        this.downFinishListener = downFinishListener;
    }

    @Override
    public void setDownThreadListener(DownThreadListener downThreadListener) {
        this.downThreadListener = downThreadListener;
    }


    @Override
    public synchronized void start() {
        // Clearing pause first lets a paused download resume; an existing final file ends the call
        // with onFinish and null bytes, but only when a finish listener is set.
        pause = false;
        File file = new File(fileDownToPath, fileName);
        if (file.exists()) {
            if (null != downFinishListener) {
                downFinishListener.onFinish(fileUrl, null);
                return;
            }
        }
        Log.e(TAG, "start: " + isDownloading + "\t" + fileUrl + " to "+fileDownToPath+"/"+fileName);
        // Blocks a second concurrent run; isDownloading becomes false again only through
        // resetStutus.
        if (isDownloading) {
            return;
        }

        isDownloading = true;
        try {
            //如果把文件长度放入map中
            if (lengthMap.get(fileName) != null && lengthMap.get(fileName) > 0) {

                // A cached length is used directly, so doLengthResponse runs on the caller's
                // thread without a length request.
                doLengthResponse(lengthMap.get(fileName));
            } else {
                //否则要获取文件大小
                mHttpUtil.getContentLength(fileUrl, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed length request is reported with code 1001 and is not retried.
                        downThreadListener.onError(id, e, 1001);
                        Log.e(TAG, "start:Exception1 " + e.getMessage() + '\n' + fileUrl);

                        resetStutus();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.e(TAG, "start: " + response.code() + "\t isDownloading:" + isDownloading + "\t" + fileUrl);
                        // Only 200 is accepted for the length request; any other code ends the
                        // download with FILE_DOWN_IOERROR.
                        if (response.code() != HttpURLConnection.HTTP_OK) {
                            close(response.body());//关闭输入输入流,response,释放资源
                            downThreadListener.onError(id, new IOException("length request returned " + response.code()), ErrorCode.FILE_DOWN_IOERROR);
                            resetStutus();
                            return;
                        }
                        // contentLength() is -1 when the server sends no length. No range can be
                        // asked for without it, so that is reported as an error.
                        if (response.body().contentLength() < 0) {
                            close(response.body());
                            downThreadListener.onError(id, new IOException("unknown content length"), ErrorCode.FILE_DOWN_IOERROR);
                            resetStutus();
                            return;
                        }
                        // Storing the length lets the next start() skip this request.
                        lengthMap.put(fileName, response.body().contentLength());
                        close(response.body());//关闭输入输入流,response,释放资源
                        doLengthResponse(lengthMap.get(fileName));

                    }
                });
            }
        } catch (IOException e) {
            // Reached when the length request or doLengthResponse throws an IOException
            // synchronously.
            e.printStackTrace();
            downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
            resetStutus();
            Log.e(TAG, "start:Exception2 " + e.getMessage());

        }
    }
}
