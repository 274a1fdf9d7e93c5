/*
 * Static helpers that turn bytes into text: an MD5 digest as lowercase hex, and Base64 through the
 * Android codec.
 */
package com.elvano.android.framework;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptUtils {
    /** Lowercase 32-hex MD5 of the UTF-8 bytes. */
    public static String getMD5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Masking with 0xff keeps a negative byte from sign-extending, so each byte gives
                // exactly two digits; for example, the byte -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String base64Encode(byte[] data) {
        // NO_WRAP leaves out line breaks, so the result is a single line however long the input
        // is.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
