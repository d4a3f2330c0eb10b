/*
 * Performs a blocking HTTP GET and returns the response body as text, or null on a non-200 status
 * or any exception, logging the reason under the CCLive tag. A gzip-encoded body is unwrapped
 * before it is read.
 */
package video.fetch;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class HttpFetcher {

    public static String fetch(String url, int connectTimeout){
        HttpURLConnection conn = null ;
        InputStream in = null;
        BufferedReader br = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The one timeout value is used for both connecting and reading, in milliseconds as
            // HttpURLConnection expects.
            conn.setReadTimeout(connectTimeout);
            conn.setConnectTimeout(connectTimeout);

            conn.setRequestProperty("user-agent", System.getProperty("http.agent"));
            conn.setRequestProperty("accept", "*/*");

            // Asking for gzip means the body may arrive compressed, which the Content-Encoding
            // check below handles.
            conn.setRequestProperty("Accept-Encoding", "gzip");
            conn.setRequestMethod("GET");
            conn.connect();

            int code = conn.getResponseCode();
            // Any code other than 200, including 204 or 206, yields null.
            if (code != HttpURLConnection.HTTP_OK) {
                Log.e("CCLive", "Request error，Response code: " + code);
                return null;
            }
            String contentEncoding = conn.getContentEncoding();
            if (contentEncoding != null && contentEncoding.contains("gzip")) {
                in = new GZIPInputStream(conn.getInputStream());
            } else {
                in = conn.getInputStream();
            }

            if (in != null) {
                // The reader decodes with the platform default charset.
                br = new BufferedReader(new InputStreamReader(in));
            } else {
                Log.e("CCLive", "Request " + url + "Failed, NULL Entity Stream");
                return null;
            }
            String line;
            String content="";
            // Lines are joined with CRLF whatever the original separators; a body "a\nb\n" becomes
            // "a\r\nb\r\n", and the trailing CRLF is cut below to give "a\r\nb".
            while ((line = br.readLine()) != null) {
                content = content + line + "\r\n";
            }
            if (!content.equals("")) {
                content = content.substring(0, content.lastIndexOf("\r\n"));
            }
            return content;
        } catch (Exception e) {
            Log.e("CCLive", "Request " + url + "Failed, Reason = " + e.getLocalizedMessage());
            return null;
        }finally {
            if(conn!=null){
                conn.disconnect();
            }
            try {
                if(in!=null) {
                    in.close();
                }
                if(br!=null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
