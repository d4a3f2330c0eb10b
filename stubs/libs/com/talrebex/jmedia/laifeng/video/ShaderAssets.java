// Stand-in for LaiFeng LFLiveAndroid's shader loader (relocated as com.talrebex.jmedia.laifeng.video):
// reads a GLSL source from the app's assets; null when it is missing.
package com.talrebex.jmedia.laifeng.video;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShaderAssets {

    public static String readShader(Context context, String path) {
        try (InputStream is = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) out.write(buffer, 0, len);
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
