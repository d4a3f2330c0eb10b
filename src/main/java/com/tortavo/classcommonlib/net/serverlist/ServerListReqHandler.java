/*
 * Fetches a server list by GET, decrypts the reply and turns each entry into an "ip:port" string
 * handed to a listener. The static helpers parse a JSON string with fastjson and pull out one
 * top-level field. start builds a RestClient request whose success, error and failure callbacks
 * all report to the one listener.
 */
package com.tortavo.classcommonlib.net.serverlist;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.net.RestClient;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;
import com.tortavo.classcommonlib.utils.EncryptUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：ServerListReqHandler
 */

public class ServerListReqHandler {
    /**
     * Stored by the constructor; start sends its request to the url passed as its argument, not to
     * this field.
     */
    private String url;
    private com.tortavo.classcommonlib.net.serverlist.ServerListReqHandler.OnServerListReqHandlerListener listReqHandlerListener;

    public ServerListReqHandler(String url, com.tortavo.classcommonlib.net.serverlist.ServerListReqHandler.OnServerListReqHandlerListener listReqHandlerListener) {
        this.url = url;
        this.listReqHandlerListener = listReqHandlerListener;
    }


    /**
     * Each helper parses the whole string again, so reading several fields from one reply parses
     * it once per call.
     */
    public static int getCode(String json) {
        return JSON.parseObject(json).getInteger("code");
    }

    public static String getMsg(String json) {
        return JSON.parseObject(json).getString("msg");
    }

    public static String getData(String json) {
        return JSON.parseObject(json).getString("data");
    }

    public static JSONObject getDataObj(String json) {
        return JSON.parseObject(json).getJSONObject("data");
    }

    public static JSONArray getDatas(String json) {
        return JSON.parseObject(json).getJSONArray("data");
    }

    /**
     * Unlike getDatas, the key is chosen by the caller; start uses it with "serverlist".
     */
    public static JSONArray getDataArray(String json, String parm) {
        return JSON.parseObject(json).getJSONArray(parm);
    }

    public static boolean checkOK(String json) {
        // The code is read but the result is always reported as not OK
        JSON.parseObject(json).getInteger("code").intValue();
        return false;
    }

    public void start(String url) {
        // build() and get() at the end of this chain send the request; the callbacks below run
        // when it completes.
        RestClient.builder()
                .url(url)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply body is decrypted before any JSON is read from it, since the
                        // fields are parsed from the decrypted text.
                        String responseStr = EncryptUtils.decryptByEncryKey(response);
                        List<String> servers = new ArrayList<>();
                        JSONArray datas = getDataArray(responseStr, "serverlist");
                        // Entries keep their array order; an empty array gives an empty list,
                        // which is still passed to onSuccess.
                        for (int i = 0; i < datas.size(); i++) {
                            JSONObject jsonObject = datas.getJSONObject(i);
                            String ip = jsonObject.getString("ip");
                            int port = jsonObject.getInteger("port") + 0;
                            servers.add(ip + ":" + port);
                        }
                        KLog.d(responseStr);
                        listReqHandlerListener.onSuccess(servers);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        listReqHandlerListener.onError(code, msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // A failure carries no code or message, so it is reported to the listener
                        // as code -1 with message "onFailure".
                        listReqHandlerListener.onError(-1, "onFailure");
                    }
                })
                .build()
                .get();
    }

    /**
     * Receives the outcome of start: either the parsed server list, or an error code and message.
     */
    public interface OnServerListReqHandlerListener {
        void onSuccess(List<String> servers);

        void onError(int code, String msg);
    }
}
