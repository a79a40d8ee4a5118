/*
 * Encrypts strings with AES-CBC under a random IV and signs the IV and cipher text with
 * HMAC-SHA256. Decryption checks that signature first. SecretKeys holds both keys and turns them
 * into and out of "aes:hmac" Base64 text. CipherTextIvMac carries one encrypted value and its
 * "iv:mac:cipherText" text form.
 */
package ph.com.mellavo.serenipi.utilities;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC encryption with an HMAC-SHA256 over the IV and cipher text, so tampered text is
 * refused before it is decrypted.
 */
public class AesCbcWithIntegrity {

    /**
     * With PKCS5 padding the cipher text is a multiple of 16 bytes: 5 bytes of UTF-8 become 16,
     * and exactly 16 become 32.
     */
    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    private static final String HMAC = "HmacSHA256";

    public static SecretKeys generateKey() throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);
        // 32 random bytes, the same length as a SHA-256 output, serve as the HMAC key.
        byte[] integrity = new byte[32];
        new SecureRandom().nextBytes(integrity);
        return new SecretKeys(generator.generateKey(), new SecretKeySpec(integrity, HMAC));
    }

    /**
     * Reads keys back from the String form that SecretKeys.toString gives.
     */
    public static SecretKeys keys(String keysStr) {
        // Standard Base64 never contains ':', so the colon separates the parts without ambiguity.
        // Any other count of parts is rejected.
        String[] parts = keysStr.split(":");
        if (parts.length != 2) throw new IllegalArgumentException("Cannot parse keys");
        return new SecretKeys(new SecretKeySpec(decode(parts[0]), "AES"), new SecretKeySpec(decode(parts[1]), HMAC));
    }

    public static CipherTextIvMac encrypt(String plaintext, SecretKeys keys)
            throws UnsupportedEncodingException, GeneralSecurityException {
        // A new random IV on every call makes two encryptions of the same text differ.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, keys.confidentialityKey, new IvParameterSpec(iv));
        byte[] cipherText = cipher.doFinal(plaintext.getBytes("UTF-8"));
        return new CipherTextIvMac(cipherText, iv, mac(iv, cipherText, keys.integrityKey));
    }

    public static String decryptString(CipherTextIvMac civ, SecretKeys keys)
            throws UnsupportedEncodingException, GeneralSecurityException {
        // The MAC is compared before anything is decrypted, so altered input never reaches the
        // cipher. MessageDigest.isEqual takes time that does not depend on where the bytes first
        // differ.
        if (!MessageDigest.isEqual(mac(civ.iv, civ.cipherText, keys.integrityKey), civ.mac)) {
            throw new GeneralSecurityException("MAC check failed");
        }
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, keys.confidentialityKey, new IvParameterSpec(civ.iv));
        return new String(cipher.doFinal(civ.cipherText), "UTF-8");
    }

    private static byte[] mac(byte[] iv, byte[] cipherText, SecretKey integrityKey) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(HMAC);
        mac.init(integrityKey);
        // The IV is fed before the cipher text; encrypt and decryptString both go through this
        // method, so the order matches.
        mac.update(iv);
        return mac.doFinal(cipherText);
    }

    private static String encode(byte[] bytes) {
        // NO_WRAP leaves out line breaks, so each encoded part stays on one line and splits
        // cleanly on ':'.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static class SecretKeys {
        final SecretKey confidentialityKey;
        final SecretKey integrityKey;

        public SecretKeys(SecretKey confidentialityKey, SecretKey integrityKey) {
            this.confidentialityKey = confidentialityKey;
            this.integrityKey = integrityKey;
        }

        @Override
        public String toString() {
            return encode(confidentialityKey.getEncoded()) + ":" + encode(integrityKey.getEncoded());
        }
    }

    /**
     * Its String form is "iv:mac:cipherText", each part in Base64.
     */
    public static class CipherTextIvMac {
        final byte[] cipherText;
        final byte[] iv;
        final byte[] mac;

        public CipherTextIvMac(byte[] cipherText, byte[] iv, byte[] mac) {
            this.cipherText = cipherText;
            this.iv = iv;
            this.mac = mac;
        }

        /**
         * Parts are decoded in the same order toString writes them: iv, mac, then cipher text.
         */
        public CipherTextIvMac(String text) {
            String[] parts = text.split(":");
            if (parts.length != 3) throw new IllegalArgumentException("Cannot parse iv:mac:cipherText");
            iv = decode(parts[0]);
            mac = decode(parts[1]);
            cipherText = decode(parts[2]);
        }

        @Override
        public String toString() {
            return encode(iv) + ":" + encode(mac) + ":" + encode(cipherText);
        }
    }
}
