// Stand-in for LaiFeng LFLiveAndroid's base video effect (relocated as
// com.talrebex.jmedia.laifeng.video.effect): compiles and links the effect's GL program.
package com.talrebex.jmedia.laifeng.video.effect;

import android.opengl.GLES20;

public class BaseEffect {
    protected int program;

    protected void initShaders(String vertexSource, String fragmentSource) {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
