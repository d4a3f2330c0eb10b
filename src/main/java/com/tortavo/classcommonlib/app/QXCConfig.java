/*
 * Initializes RestClient and XYPreference with the context, then configures QXC with the CMS host
 * from Api and two OkHttp interceptors, and sets a StrictMode VM policy. showLog and closeLog
 * change KLog.logLevel at any time afterwards.
 */
package com.tortavo.classcommonlib.app;

import android.content.Context;
import android.os.StrictMode;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.net.RestClient;
import com.tortavo.classcommonlib.net.interceptors.DebugInterceptor;
import com.tortavo.classcommonlib.utils.storage.XYPreference;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class QXCConfig {

    public static void init(Context context){
        KLog.d("QXCConfig init start");
        RestClient.init(context);
        XYPreference.init(context);

        QXC.init(context)
                .withApiHost(Api.getCmsHost())
                .withInterceptor(new DebugInterceptor("center_set", R.raw.center_set))
                .withInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        // header() replaces any User-Agent already on the request, so every call
                        // goes out with this one fixed value.
                        request.header("User-Agent", "classclient/1.3.2");
                        return chain.proceed(request.build());
                    }
                })
                .configure();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        KLog.d("QXCConfig init end");
    }

    public static void showLog(int logLevel){
        KLog.logLevel= logLevel;
    }

    public static void closeLog(){
        // closeLog writes -1 straight into the level, and a later showLog call sets another value.
        KLog.logLevel=-1;
    }
}
