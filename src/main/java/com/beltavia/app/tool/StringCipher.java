/*
 * Encrypts a text with a random 16-byte salt and a random 12-byte nonce, derives an AES key from
 * the key phrase and salt with PBKDF2, and seals the UTF-8 bytes with GCM. It writes salt, nonce
 * and sealed bytes one after the other. Decrypt splits the bytes at the same offsets, derives the
 * same key from the stored salt, and lets GCM verify the tag before returning text. Both methods
 * rely on the shared constants, so changing any of them leaves earlier results unreadable.
 */
package com.beltavia.app.tool;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a short text, such as a stored password, with a key phrase. The result is Base64 text
 * of salt, nonce and AES-GCM cipher text; an empty text stays empty.
 */
public final class StringCipher {

    private static final int SALT_LENGTH = 16;
    private static final int NONCE_LENGTH = 12;
    private static final int ITERATIONS = 10000;

    private StringCipher() {
    }

    public static String encrypt(String text, char[] key) throws GeneralSecurityException {
        // Null and empty text both give "", and decrypt maps "" back to "", so a null text returns
        // as "".
        if ((text == null) || text.isEmpty()) {
            return "";
        }
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[SALT_LENGTH];
        byte[] nonce = new byte[NONCE_LENGTH];
        random.nextBytes(salt);
        random.nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128-bit tag makes sealed 16 bytes longer than the text: a 5-byte text gives 21
        // sealed bytes, 49 bytes in all, and 68 Base64 characters.
        cipher.init(Cipher.ENCRYPT_MODE, deriveKey(key, salt), new GCMParameterSpec(128, nonce));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[SALT_LENGTH + NONCE_LENGTH + sealed.length];
        System.arraycopy(salt, 0, all, 0, SALT_LENGTH);
        System.arraycopy(nonce, 0, all, SALT_LENGTH, NONCE_LENGTH);
        System.arraycopy(sealed, 0, all, SALT_LENGTH + NONCE_LENGTH, sealed.length);
        return Base64.getEncoder().encodeToString(all);
    }

    /**
     * @throws GeneralSecurityException when the text was not made by encrypt with this key
     */
    public static String decrypt(String encrypted, char[] key) throws GeneralSecurityException {
        if ((encrypted == null) || encrypted.isEmpty()) {
            return "";
        }
        byte[] all;
        try {
            all = Base64.getDecoder().decode(encrypted);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not an encrypted text", e);
        }
        // Anything no longer than salt plus nonce (28 bytes) holds no sealed bytes and is refused
        // here; a short tag fails later in doFinal.
        if (all.length <= SALT_LENGTH + NONCE_LENGTH) {
            throw new GeneralSecurityException("encrypted text too short");
        }
        byte[] salt = java.util.Arrays.copyOfRange(all, 0, SALT_LENGTH);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The nonce is read in place from bytes 16 to 27.
        cipher.init(Cipher.DECRYPT_MODE, deriveKey(key, salt), new GCMParameterSpec(128, all, SALT_LENGTH, NONCE_LENGTH));
        // A wrong key phrase or altered bytes fail the tag check, and doFinal throws a
        // GeneralSecurityException instead of returning wrong text.
        byte[] plain = cipher.doFinal(all, SALT_LENGTH + NONCE_LENGTH, all.length - SALT_LENGTH - NONCE_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec deriveKey(char[] key, byte[] salt) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        byte[] bytes = factory.generateSecret(new PBEKeySpec(key, salt, ITERATIONS, 128)).getEncoded();
        return new SecretKeySpec(bytes, "AES");
    }
}
