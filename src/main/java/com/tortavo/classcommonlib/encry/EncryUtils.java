package com.tortavo.classcommonlib.encry;

/**
 * Byte scrambling of downloaded media: the same call with the same key turns a byte back.
 */
public class EncryUtils {

    public static byte encryByte(byte b, byte key) {
        return (byte) (b ^ key);
    }
}
