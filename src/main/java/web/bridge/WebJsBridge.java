/*
 * Object exposed to pages shown in AgentWeb, where page script can call its methods marked
 * @JavascriptInterface. It keeps the AgentWeb, the hosting activity and a main-thread Handler,
 * because bridge calls arrive on a WebView background thread and not on the UI thread.
 */
package web.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;
import com.pellavia.yinji.global.BaseActivity;

public class WebJsBridge {

    private AgentWeb agentWeb;
    private BaseActivity activity;
    private Handler mainThread = new Handler(Looper.getMainLooper());
    private String TAG = "AndroidInterFace";

    public WebJsBridge(AgentWeb agentWeb, BaseActivity activity) {
        this.agentWeb = agentWeb;
        this.activity = activity;
    }

    @JavascriptInterface
    public void addQQGroup(String groupNumber, String materialId) {

    }

}
