/*
 * Fetches server and media-line lists over HTTP and turns the JSON into lists of Line objects for
 * callers. Each req method wraps a getServerList variant in an inner ApiUtilsListener. That inner
 * listener parses the text with one of the format methods and forwards either the list or an error
 * to the caller's listener. getServerList decrypts the body first, while getServerListNoKey hands
 * it over as received. The teacher media-line request also caches each parsed response in
 * XYPreference, and falls back to that cache or to StuMediaLine when the request or the parsing
 * fails.
 */
package com.tortavo.classcommonlib.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.net.RestClient;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;
import com.tortavo.classcommonlib.utils.EncryptUtils;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.storage.XYPreference;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonApiUtils {

    /**
     * Built-in media-line JSON in the shape formatMediaLinesServer reads, used when nothing is
     * cached. It has three entries: line1 is marked default, and line3 reuses line1's URLs. No
     * entry has push URLs, so parsing it yields an empty pushUrl and deskTopPushUrl for every
     * Line.
     */
    public static final String StuMediaLine="{\n" +
            "  \"mediaLine\": [\n" +
            "    {\n" +
            "      \"key\": \"line1\",\n" +
            "      \"title\": \"线路一\",\n" +
            "      \"pullUrl\": \"live1.cdn.example\",\n" +
            "      \"deskTopPullUrl\": \"rec1.cdn.example\",\n" +
            "      \"default\": true\n" +
            "    },\n" +
            "    {\n" +
            "      \"key\": \"line2\",\n" +
            "      \"title\": \"线路二\",\n" +
            "      \"pullUrl\": \"live2.cdn.example\",\n" +
            "      \"deskTopPullUrl\": \"rec2.cdn.example\",\n" +
            "      \"default\": false\n" +
            "    },\n" +
            "    {\n" +
            "      \"key\": \"line3\",\n" +
            "      \"title\": \"线路三\",\n" +
            "      \"pullUrl\": \"live1.cdn.example\",\n" +
            "      \"deskTopPullUrl\": \"rec1.cdn.example\",\n" +
            "      \"default\": false\n" +
            "    }\n" +
            "  ]\n" +
            "}";

    /**
     * Callback used by every request here. Code -1 marks failures raised locally (network failure,
     * decryption or parse exceptions), while other codes come straight from the IError callback.
     */
    public interface ApiUtilsListener {
        public void onError(int code, String msg);
        public void onSuccess(Object result);
    }

    /**
     * Fetches and decrypts the chat server list, then passes the List<Line> built by
     * formatChatServer to the listener. If parsing throws, the exception is printed and the
     * listener gets onError.
     */
    public static void reqChatServerList(String serverUrl,final ApiUtilsListener listener) {
        getServerList(serverUrl, new ApiUtilsListener() {
            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    // String.valueOf turns a null result into the text "null", which then fails in
                    // formatChatServer and reaches the caller as onError(-1, ...).
                    String data= String.valueOf(result);
                    List<Line> servers = formatChatServer(data);
                    listener.onSuccess(servers);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(-1, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * Same flow as reqChatServerList, but the decrypted text goes through formatServer, so each
     * Line carries an ip and a real port instead of an address with port 0.
     */
    public static void reqRoomServerList(String serverUrl, final ApiUtilsListener listener) {
        getServerList(serverUrl, new ApiUtilsListener() {
            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    String data=String.valueOf(result);
                    List<Line> servers = formatServer(data);
                    listener.onSuccess(servers);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(-1, String.valueOf(e.getMessage()));
                }
            }
        });
    }


    /**
     * Requests the media-line list without decryption and never reports an error to the listener.
     * On a request or parse failure it delivers lines from the cache or from StuMediaLine through
     * onSuccess instead.
     */
    public static void reqTeaMediaLineServerList(String serverUrl, final ApiUtilsListener listener) {
        // Appending the current time in milliseconds as the v parameter makes the request URL
        // differ from one millisecond to the next.
        getServerListNoKey(serverUrl+"?v="+(new Date().getTime()), new ApiUtilsListener() {
            @Override
            public void onError(int code, String msg) {
                // fall back to the cached response, or the built-in lines if nothing is cached
                String local=XYPreference.getCustomAppProfile("http-" + serverUrl);
                if (StringUtils.isEmpty(local)){
                    local=StuMediaLine;
                }
                List<Line> servers = formatMediaLinesServer(local);
                listener.onSuccess(servers);
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    // The cache key uses the URL without the "?v=" suffix, so the error path finds
                    // this entry whatever the timestamp was. The raw response is stored only after
                    // it parses, so a response that fails to parse leaves the cache as it was.
                    String data=String.valueOf(result);
                    List<Line> servers = formatMediaLinesServer(data);
                    XYPreference.addCustomAppProfile("http-" + serverUrl,String.valueOf(result));
                    listener.onSuccess(servers);
                } catch (Exception e) {
                    e.printStackTrace();
                    // This calls the enclosing anonymous listener's own onError, not the caller's,
                    // so a bad response takes the same cache-or-built-in fallback as a failed
                    // request.
                    onError(-1, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * 格式化数据
     */
    public static List<Line> formatChatServer(String data){
        // getDataArray parses the whole text. A missing serverlist key gives null here, and size()
        // then throws; the req wrappers catch that and report it through onError.
        JSONArray jsonArray = ResponseParse.getDataArray(data, "serverlist");
        List<Line> servers=new ArrayList<>();
        for (int i=0;i<jsonArray.size();i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String value = jsonObject.getString("addr");
            String server = jsonObject.getString("ip");
            // getInteger returns an Integer, so a missing or null id throws NullPointerException
            // when it is unboxed to int. Each Line gets the addr string and 0 as its third
            // argument.
            int id = jsonObject.getInteger("id");
            servers.add(new Line(id,value,0));
        }
        return servers;
    }

    /**
     * 格式化数据
     */
    public static List<Line> formatMediaLinesServer(String data){
        // Entries are read in array order, so the list keeps the server's ordering; with
        // StuMediaLine this gives three Lines keyed line1, line2 and line3.
        JSONArray jsonArray = ResponseParse.getDataArray(data, "mediaLine");
        List<Line> servers=new ArrayList<>();
        for (int i=0;i<jsonArray.size();i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String key = jsonObject.getString("key");
            String title = jsonObject.getString("title");
            String pullUrl = jsonObject.getString("pullUrl");
            String deskTopPullUrl = jsonObject.getString("deskTopPullUrl");
            // pushUrl and deskTopPushUrl are optional and default to empty strings, unlike the
            // other text fields, for which getString returns null when they are absent.
            String pushUrl="";
            if (jsonObject.containsKey("pushUrl")){
                pushUrl = jsonObject.getString("pushUrl");
            }
            String deskTopPushUrl="";
            if (jsonObject.containsKey("deskTopPushUrl")){
                deskTopPushUrl = jsonObject.getString("deskTopPushUrl");
            }
            // The default flag is required: getBoolean returns null for a missing key, and
            // unboxing that null throws.
            boolean isDef = jsonObject.getBoolean("default");
            servers.add(new Line(key,title,pullUrl,deskTopPullUrl,pushUrl,deskTopPushUrl,isDef));
        }
        return servers;
    }

    /**
     * 格式化数据
     */
    public static List<Line> formatMediaServer(String data){
        JSONArray jsonArray = ResponseParse.getDataArray(data, "serverlist");
        List<Line> servers=new ArrayList<>();
        for (int i=0;i<jsonArray.size();i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // Same loop as formatChatServer, but the address comes from wsaddr instead of addr.
            String value = jsonObject.getString("wsaddr");
            String server = jsonObject.getString("ip");
            int id = jsonObject.getInteger("id");
            servers.add(new Line(id,value,0));
        }
        return servers;
    }


    /**
     * 格式化数据
     */
    public static List<Line> formatMediaServer2(String data){
        JSONArray jsonArray = ResponseParse.getDataArray(data, "serverlist");
        List<Line> servers=new ArrayList<>();
        for (int i=0;i<jsonArray.size();i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String value = jsonObject.getString("wsaddr");
            // The array index replaces the server id, so the first entry gets 0 and the second 1,
            // and no id field is needed.
            servers.add(new Line(i,value,0));
        }
        return servers;
    }

    /**
     * 获取课堂服务器
     */
    public static List<Line> formatServer(String data){
        JSONArray jsonArray = ResponseParse.getDataArray(data, "serverlist");
        List<Line> servers=new ArrayList<>();
        for (int i=0;i<jsonArray.size();i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String ip = jsonObject.getString("ip");
            // port and id are both unboxed, so either one missing throws. The Line takes the id,
            // the ip and the real port.
            int port = jsonObject.getInteger("port");
            int id = jsonObject.getInteger("id");
            servers.add(new Line(id,ip,port));
        }
        return servers;
    }


    /**
     * 获取课堂服务器
     */
    public static void getServerList(String serverUrl,final ApiUtilsListener listener){
        // The response is decrypted before the listener sees it. If decryption or the listener
        // throws, the exception is printed and the listener gets onError, and the log line is skipped.
        RestClient.builder()
                .url(serverUrl)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            String data= EncryptUtils.decryptByEncryKey(response);
                            listener.onSuccess(data);
                            KLog.d(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onError(-1, String.valueOf(e.getMessage()));
                        }
                    }
                })
                .error(new IError(){
                    @Override
                    public void onError(int code, String msg) {
                        // HTTP-level errors pass through with their own code and message.
                        listener.onError(code,msg);
                    }
                })
                .failure(new IFailure(){
                    @Override
                    public void onFailure() {
                        // Transport failures carry no code, so the listener gets -1 and a fixed
                        // network-error message.
                        listener.onError(-1,"网络异常");
                    }
                })
                .build()
                .get();
    }


    /**
     * 获取课堂服务器
     */
    public static void getServerListNoKey(String serverUrl,final ApiUtilsListener listener){
        // Same request as getServerList, but the body reaches the listener without decryption. An
        // exception thrown by the listener is only printed, and onError is not called.
        RestClient.builder()
                .url(serverUrl)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            String data= response;
                            listener.onSuccess(data);
                            KLog.d(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new IError(){
                    @Override
                    public void onError(int code, String msg) {
                        listener.onError(code,msg);
                    }
                })
                .failure(new IFailure(){
                    @Override
                    public void onFailure() {
                        listener.onError(-1,"网络异常");
                    }
                })
                .build()
                .get();
    }

    /**
     * 获取课堂服务器
     */
    public static void getServerList(String serverUrl,String session,final ApiUtilsListener listener){
        // Same as the one-argument getServerList, except that session is sent as the token
        // parameter; decryption and error handling are identical.
        RestClient.builder()
                .url(serverUrl)
                .params("token", session)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            String data= EncryptUtils.decryptByEncryKey(response);
                            listener.onSuccess(data);
                            KLog.d(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onError(-1, String.valueOf(e.getMessage()));
                        }
                    }
                })
                .error(new IError(){
                    @Override
                    public void onError(int code, String msg) {
                        listener.onError(code,msg);
                    }
                })
                .failure(new IFailure(){
                    @Override
                    public void onFailure() {
                        listener.onError(-1,"网络异常");
                    }
                })
                .build()
                .get();
    }

    /**
     * 题目反馈（无操作）
     */
    public static void resportQuestion(String qid,String content,String kindid,String questionkind){
    }
}
