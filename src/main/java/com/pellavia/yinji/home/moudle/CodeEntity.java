package com.pellavia.yinji.home.moudle;

/**
 * An invitation code as the server checks it; a valid code has an id.
 */
public class CodeEntity {
    private String id;

    public String getId() {
        return id;
    }
}
