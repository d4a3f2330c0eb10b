/*
 * Estimates the total byte size of an m3u8 stream. It fetches the playlist, counts its segment
 * lines, and multiplies that count by the length of the first segment. The constructor starts this
 * at once. Both requests go through HttpUtil's enqueued calls, so onSize arrives later on an
 * OkHttp callback thread and never inside the constructor. A failure of either request reports 0.
 * The result is exact only when every segment has the first one's length.
 */
package com.tortavo.androiddownloadsdk.m3u8;

import com.tortavo.androiddownloadsdk.utils.HttpUtil;
import com.tortavo.classcommonlib.log.KLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class QueryM3u8Size {

    private String url;
    public OnM3u8SizeListener onM3u8SizeListener;

    public QueryM3u8Size(String url, OnM3u8SizeListener onM3u8SizeListener) {
        this.url = url;
        this.onM3u8SizeListener = onM3u8SizeListener;
        // If the request setup throws an IOException, the query ends here and the listener gets no
        // onSize call.
        try {
            queryM3u8Data();
        } catch (IOException e) {
            e.getMessage();
        }
    }

    private void queryM3u8Data() throws IOException {
        HttpUtil.getInstance().doGetSyncForHeader(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if (onM3u8SizeListener != null) onM3u8SizeListener.onSize(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String m3u8Content = response.body().string();

                KLog.d(m3u8Content);

                handlerM3u8Content(m3u8Content);
            }
        });
    }

    private String getM3u8UrlRoot(){
        if (url == null) return null;

        int lastIndex = url.lastIndexOf("/");

        return url.substring(0, lastIndex);
    }

    private void handlerM3u8Content(String m3u8Content) throws IOException {
        KLog.d(m3u8Content);
        String firstTsName = getFirstTsName(m3u8Content);

        int totalCount = getTotalTsCount(m3u8Content);

        // The first segment name is joined to the playlist's directory, so it is resolved as a
        // relative path.
        String firstTsUrl = getM3u8UrlRoot() + "/" + firstTsName;

        HttpUtil.getInstance().getContentLength(firstTsUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                if (onM3u8SizeListener != null) onM3u8SizeListener.onSize(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // contentLength is -1 when the server sends no length. That value is clamped to 0
                // so the total is 0 rather than negative. For example, 3 segments with a first
                // segment of 1,000,000 bytes give 3,000,000.
                long contentLength = response.body().contentLength();
                response.close();
                if (contentLength < 0) contentLength = 0;

                long totalSize = contentLength * totalCount;

                if (onM3u8SizeListener != null) onM3u8SizeListener.onSize(totalSize);

            }
        });

    }

    /**
     * Returns null when no line names a ".ts" segment.
     */
    private static String getFirstTsName(String m3u8Content) {

        String[] split = m3u8Content.split("\n");

        for (int i = 0; i < split.length; i++) {

            String line = split[i].trim();

            // A line is a segment if it ends in .ts or has a query string after .ts, as in
            // seg1.ts?k=v. Tag lines such as #EXTINF do not match.
            if (line.endsWith(".ts") || line.contains(".ts?")) {
                return line;
            }
        }
        return null;
    }

    /**
     * Uses the same segment test as getFirstTsName, so the count and the first name agree on what
     * a segment is.
     */
    private static int getTotalTsCount(String downM3u8Content) {

        int tsCount = 0;

        String[] split = downM3u8Content.split("\n");

        for (int i = 0; i < split.length; i++) {

            String line = split[i].trim();

            if (line.endsWith(".ts") || line.contains(".ts?")) {

                tsCount++;
            }
        }

        return tsCount;

    }
}
