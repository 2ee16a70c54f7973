package com.galsavel.lang;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Strings {

    /**
     * True for null, empty and whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String md5Hex(String text) throws NoSuchAlgorithmException {
        // Null text throws NullPointerException here, which md5 callers see as a rejected promise
        // in the tests.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as positive, and %032x restores the leading zeros BigInteger
        // drops, so there are always 32 digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
