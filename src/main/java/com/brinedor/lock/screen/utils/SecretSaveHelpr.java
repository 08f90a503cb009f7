package com.brinedor.lock.screen.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a password with a key (AES over the SHA-256 of the key) into Base64, the form the
 * password is stored and compared in.
 */
public class SecretSaveHelpr {

    public static String encrypt(String key, String text) {
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            FrabricUtils.logException(e);
            return "";
        }
    }
}
