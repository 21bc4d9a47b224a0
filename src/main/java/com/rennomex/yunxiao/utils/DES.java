/*
 * Encrypts UTF-8 strings with DES and returns single-line Base64, either in ECB mode or in CBC
 * mode with the key's first 8 bytes as the IV. Both methods build the key through getKey from the
 * key string's UTF-8 bytes.
 */
package com.rennomex.yunxiao.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加密，结果为Base64（不换行）
 */
public class DES {

    /**
     * DES/ECB/PKCS5Padding。密钥取UTF-8字节的前8个，所以32位的MD5串也可作密钥。
     *
     * @param data 明文
     * @param key  密钥，至少8个字节
     * @return
     * @throws Exception
     */
    public static String encrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
        // PKCS5 padding always adds 1 to 8 bytes, so the output is the next multiple of 8 above
        // the input length; for example, 5 bytes give 8 and 8 bytes give 16.
        byte[] bytes = cipher.doFinal(data.getBytes("UTF-8"));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * DES/CBC/PKCS5Padding，密钥的前8个字节同时作向量，如 yyyyMMdd 格式的日期。
     *
     * @param encryptString 明文
     * @param encryptKey    密钥，至少8个字节
     * @return
     * @throws Exception
     */
    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        // Takes bytes 0 to 7 of the key's UTF-8 form, so a key shorter than 8 bytes throws here.
        IvParameterSpec iv = new IvParameterSpec(encryptKey.getBytes("UTF-8"), 0, 8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, getKey(encryptKey), iv);
        byte[] bytes = cipher.doFinal(encryptString.getBytes("UTF-8"));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static SecretKey getKey(String key) throws Exception {
        // DESKeySpec reads only the first 8 bytes and throws InvalidKeyException when fewer are
        // given.
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
        return SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
    }
}
