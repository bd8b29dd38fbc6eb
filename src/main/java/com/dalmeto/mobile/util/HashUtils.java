/*
 * Computes the digest of the string's UTF-8 bytes and writes each byte as two hex digits, high
 * nibble first.
 */
package com.dalmeto.mobile.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text (UTF-8), as 32 lower-case hex digits.
 */
public class HashUtils {

    /**
     * A null text throws NullPointerException at getBytes.
     */
    public static String hash(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // The mask drops sign extension. Byte 0xAB is -85, so b >> 4 is -6, and & 0xf leaves
            // 10, written as 'a'; b & 0xf gives 11, written as 'b'.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
