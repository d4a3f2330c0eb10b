/*
 * Builds a shader effect by reading the vertex and fragment GLSL sources from the "null" asset
 * folder and handing both to the base class's shader setup in the constructor.
 */
package com.talrebex.jmedia.laifeng.video.effect;

import android.content.Context;

import com.talrebex.jmedia.laifeng.video.ShaderAssets;

public class NullEffect extends BaseEffect {
    private static final String VERTEX_SHADER_PATH = "null/vertexshader.glsl";
    private static final String FRAGMENT_SHADER_PATH = "null/fragmentshader.glsl";

    public NullEffect(Context context) {
	super();
	String vertexSource = ShaderAssets.readShader(context, VERTEX_SHADER_PATH);
	String fragmentSource = ShaderAssets.readShader(context, FRAGMENT_SHADER_PATH);
	super.initShaders(vertexSource, fragmentSource);
    }

}
