/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode and PKCS5 padding, using a fixed key
 * decoded from a Base64 constant, and carries the ciphertext as Base64 without line breaks.
 * decrypt accepts only what encrypt produced with the same key. Both methods log any exception at
 * SEVERE and return null, so callers must check for null.
 */
package com.galdelin.base.utils;

import android.util.Base64;

import com.galdelin.base.BaseRootConstantValue;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * 加密算法的名称
     */
    private static final String KEY_ALGORITHM = "AES";

    /**
     * 加密算法中使用的填充方式
     */
    private static final String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";


    /**
     * 内容加密的方法
     *
     * @param content 要加密的字符串
     * @return 加密后的Base64字符串，失败返回null
     */
    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(BaseRootConstantValue.DATA_BASE64_128, Base64.NO_WRAP), KEY_ALGORITHM));
            //加密
            byte[] endata = cipher.doFinal(byteContent);
            return new String(Base64.encode(endata, Base64.NO_WRAP), "utf-8");
        } catch (Exception e) {
            Logger.getLogger(AESUtil.class.getName()).log(Level.SEVERE, null, e);
        }
        return null;
    }


    /**
     * 内容解密方法
     *
     * @param content 要解密的字符串
     * @return 解密后的字符串，失败返回null
     */
    public static String decrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(BaseRootConstantValue.DATA_BASE64_128, Base64.NO_WRAP), KEY_ALGORITHM));
            //解密
            byte[] decrypted = cipher.doFinal(Base64.decode(content.getBytes("utf-8"), Base64.NO_WRAP));

            return new String(decrypted, "utf-8");
        } catch (Exception e) {
            Logger.getLogger(AESUtil.class.getName()).log(Level.SEVERE, null, e);
        }
        return null;
    }

    /**
     * 根据键值获取密钥
     */
    private static SecretKeySpec getSecretKey(final String key) {
        try {
            //创建生成密钥的工具类
            KeyGenerator keyGen = KeyGenerator.getInstance(KEY_ALGORITHM);
            //将秘钥的生成指定为128位
            keyGen.init(128, new SecureRandom(key.getBytes()));
            //生成一个秘钥
            SecretKey secretKey = keyGen.generateKey();
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getEncoded(), KEY_ALGORITHM);
            return secretKeySpec;
        } catch (NoSuchAlgorithmException e) {
            Logger.getLogger(AESUtil.class.getName()).log(Level.SEVERE, null, e);
        }
        return null;
    }

}
