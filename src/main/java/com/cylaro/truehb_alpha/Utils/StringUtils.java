package com.cylaro.truehb_alpha.Utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;

public class StringUtils {
    private static final String TAG = "StringUtils";

    /**
     * The text's UTF-8 bytes; an empty array when it can't be converted.
     */
    public static byte[] bytesFromString(String string) {
        byte[] stringBytes = new byte[0];
        try {
            stringBytes = string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Failed to convert message string to byte array");
        }
        return stringBytes;
    }
}
