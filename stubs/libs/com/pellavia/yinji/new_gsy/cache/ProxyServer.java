// Stand-in for AndroidVideoCache's HttpProxyCacheServer (relocated into new_gsy.cache as ProxyServer):
// a local HTTP proxy on 127.0.0.1 that streams a source to the player while caching it to a file.
package com.pellavia.yinji.new_gsy.cache;

import android.content.Context;
import android.net.Uri;

import com.pellavia.yinji.new_gsy.cache.sourcestorage.SourceInfoStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProxyServer {
    public interface FileNameResolver {
        String resolve(String url);
    }

    public interface CacheListener {
        void onCacheChanged(File file);
    }

    private static final Pattern RANGE = Pattern.compile("[Rr]ange:\\s*bytes=(\\d+)-");
    private final Builder config;
    private final ServerSocket serverSocket;
    private final Thread acceptThread;

    private ProxyServer(Builder builder) throws IOException {
        config = builder;
        serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        acceptThread = new Thread(this::acceptLoop, "listening-proxy");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /** A finished cache file is returned as a file uri when allowed; otherwise the local proxy url. */
    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        File file = cacheFile(url);
        if (allowCachedFileUri && file.isFile()) return Uri.fromFile(file).toString();
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public void release() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        config.storage.release();
    }

    private File cacheFile(String url) {
        return new File(config.cacheDir, config.fileNameResolver.resolve(url));
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "listening-proxy-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket client = socket) {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                head.append((char) c);
                if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) break;
            }
            String[] first = head.toString().split(" ");
            if (first.length < 2) return;
            String url = URLDecoder.decode(first[1].substring(1), "UTF-8");
            Matcher matcher = RANGE.matcher(head);
            long offset = matcher.find() ? Long.parseLong(matcher.group(1)) : 0;
            File file = cacheFile(url);
            OutputStream out = client.getOutputStream();
            if (file.isFile()) {
                SourceInfo info = config.storage.get(url);
                respondFromFile(out, file, offset, info != null ? info.mime : null);
            } else {
                respondFromSource(out, url, file, offset);
            }
        } catch (IOException ignored) {
            // The player closed the connection.
        }
    }

    private void writeHead(OutputStream out, long offset, long total, String mime) throws IOException {
        StringBuilder head = new StringBuilder(offset > 0 ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        head.append("Accept-Ranges: bytes\r\n");
        if (total >= 0) {
            head.append("Content-Length: ").append(total - offset).append("\r\n");
            if (offset > 0) head.append("Content-Range: bytes ").append(offset).append('-').append(total - 1).append('/').append(total).append("\r\n");
        }
        head.append("Content-Type: ").append(mime != null ? mime : "audio/mpeg").append("\r\n\r\n");
        out.write(head.toString().getBytes("UTF-8"));
    }

    private void respondFromFile(OutputStream out, File file, long offset, String mime) throws IOException {
        writeHead(out, offset, file.length(), mime);
        try (FileInputStream input = new FileInputStream(file)) {
            if (offset > 0) input.skip(offset);
            copy(input, out, null);
        }
        config.listener.onCacheChanged(file);
    }

    /** Streams the source; a request from the start is also written to the cache file. */
    private void respondFromSource(OutputStream out, String url, File file, long offset) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        if (offset > 0) connection.setRequestProperty("Range", "bytes=" + offset + "-");
        try (InputStream input = connection.getInputStream()) {
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : (connection.getResponseCode() == 206 ? offset + length : length);
            String mime = connection.getContentType();
            config.storage.put(url, new SourceInfo(url, total, mime));
            writeHead(out, offset, total, mime);
            if (offset > 0) {
                copy(input, out, null);
                return;
            }
            file.getParentFile().mkdirs();
            File partial = new File(file.getPath() + ".download");
            try (FileOutputStream cache = new FileOutputStream(partial)) {
                copy(input, out, cache);
            }
            config.listener.onCacheChanged(partial);
            if ((total < 0 || partial.length() == total) && partial.renameTo(file)) {
                config.listener.onCacheChanged(file);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void copy(InputStream input, OutputStream out, OutputStream cache) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            if (cache != null) cache.write(buffer, 0, read);
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /**
     * No size or file-count limit is applied to the cache folder, whereas the library's builder
     * trims it, to 512 MB by default.
     */
    public static class Builder {
        private final SourceInfoStorage storage;
        private File cacheDir;
        private int connectTimeout = 15_000;
        private int readTimeout = 30_000;
        /**
         * Files are named by the url's String hashCode here, while the library's default name
         * generator uses an MD5 of the url.
         */
        private FileNameResolver fileNameResolver = url -> String.valueOf(url.hashCode());
        private CacheListener listener = file -> { };

        public Builder(Context context, SourceInfoStorage storage) {
            this.storage = storage;
            // The library's default cache folder is named video-cache, not proxy-cache.
            this.cacheDir = new File(context.getCacheDir(), "proxy-cache");
        }

        public Builder timeouts(int connectTimeoutMs, int readTimeoutMs) {
            connectTimeout = connectTimeoutMs;
            readTimeout = readTimeoutMs;
            return this;
        }

        public Builder cacheDir(File dir) {
            cacheDir = dir;
            return this;
        }

        public Builder fileNameResolver(FileNameResolver resolver) {
            fileNameResolver = resolver;
            return this;
        }

        public Builder onCacheChanged(CacheListener cacheListener) {
            listener = cacheListener;
            return this;
        }

        public ProxyServer build() {
            try {
                return new ProxyServer(this);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot start the cache proxy", e);
            }
        }
    }
}
