package com.pellavia.yinji.mine.moudle;

/**
 * A picture captcha, as base64 image data.
 */
public class CodeEntity {
    private String image;

    public String getImage() {
        return image;
    }
}
