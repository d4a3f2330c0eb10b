/*
 * Parses a JSON play-info response and keeps the first video entry's URLs, token and duration,
 * with a shared instance created on first request. parsePlayInfo fills the fields and returns the
 * secure URL, and the getters then read them. Until a parse succeeds, the fields hold the
 * constructor's empty defaults. An invalid or incomplete response raises IOException.
 */
package video.fetch;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfo2 {


    private String selectedUrl;
    private String pcmToken;
    private String secureUrl;
    private String playUrl;
    private static PlayInfo2 instance;
    private int duration;


    /**
     * Creates the shared instance on the first call and returns it afterwards; the public
     * constructor still allows separate instances.
     */
    public static PlayInfo2 getInstance(){
        if(instance==null){
            instance=new PlayInfo2();
        }
        return instance;
    }
    public PlayInfo2(){
        selectedUrl="";
        pcmToken="";
        secureUrl="";
        playUrl="";
        duration=0;
    }

    public int getDuration() {
        return duration;
    }

    public String getPcmToken() {
        return pcmToken;
    }


    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * Failures surface only as exceptions: null input gives IOException, and malformed JSON gives
     * JSONException.
     */
    public String parsePlayInfo(String str) throws JSONException, IOException {
        if (str == null) {
            throw new IOException("网络问题");
        }
        JSONObject json = new JSONObject(str);
        if (json.isNull("isValid")) {
            throw new IOException("获取播放地址失败");
        }
        String isValid = json.getString("isValid");
        if (TextUtils.isEmpty(isValid)) {
            throw new IOException("获取播放地址失败");
        } else if (!"false".equals(isValid)) {
            // getJSONArray throws JSONException if video is missing or is not an array, so only an
            // empty array reaches the length check.
            JSONArray jsonarr = json.getJSONArray("video");
            if (null == jsonarr || jsonarr.length() == 0) {
                throw new IOException("获取播放地址失败");
            } else {
                // optString gives an empty string for a missing key, so an absent playurl is
                // caught by the check below.
                playUrl = jsonarr.getJSONObject(0).optString("playurl");
                secureUrl = jsonarr.getJSONObject(0).optString("secureplayurl");
                if (jsonarr.getJSONObject(0).has("pcmtoken")) {
                    pcmToken = jsonarr.getJSONObject(0).optString("pcmtoken");
                } else {
                    pcmToken = "";
                }
                if (jsonarr.getJSONObject(0).has("duration")) {
                    // Duration arrives as text; "12.5" would throw an uncaught
                    // NumberFormatException. Fields set above stay changed if a later step throws,
                    // and without the key the old duration is kept.
                    duration = Integer.valueOf(jsonarr.getJSONObject(0).optString("duration"));
                }

                if (TextUtils.isEmpty(playUrl)) {
                    throw new IOException("获取播放地址失败");
                }
                // The secure URL is returned even though only playUrl was checked, so the result
                // can be empty.
                selectedUrl = secureUrl;
            }

        } else {
            throw new IOException("获取播放地址失败");
        }
        return selectedUrl;

    }

    public String getSecureUrl() {
        return secureUrl;
    }

    public String getSelectedUrl() {
        return selectedUrl;
    }


    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPcmToken(String pcmToken) {
        this.pcmToken = pcmToken;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSecureUrl(String secureUrl) {
        this.secureUrl = secureUrl;
    }

    public void setSelectedUrl(String selectedUrl) {
        this.selectedUrl = selectedUrl;
    }




}
