/*
 * Builds a shader effect by reading the vertex and fragment GLSL sources from the "gray" asset
 * folder and passing both to the base class's shader setup when constructed.
 */
package com.talrebex.jmedia.laifeng.video.effect;

import android.content.Context;

import com.talrebex.jmedia.laifeng.video.ShaderAssets;

public class GrayEffect extends BaseEffect {

    private static final String VERTEX_SHADER_PATH = "gray/vertexshader.glsl";
    private static final String FRAGMENT_SHADER_PATH = "gray/fragmentshader.glsl";

    public GrayEffect(Context context) {
        super();
        // Both sources must be read before initShaders runs, because it takes the two strings
        // together.
        String vertexSource = ShaderAssets.readShader(context, VERTEX_SHADER_PATH);
        String fragmentSource = ShaderAssets.readShader(context, FRAGMENT_SHADER_PATH);
        super.initShaders(vertexSource, fragmentSource);
    }

}
