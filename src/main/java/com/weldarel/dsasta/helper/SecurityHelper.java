/*
 * Encrypts and decrypts strings with a symmetric key taken from the app's signing certificate. The
 * key is the certificate digest written as colon-separated uppercase hex, with the colons removed,
 * cut to its first 16 characters and used as 16 ASCII bytes. The cipher, transformation, digest
 * and certificate types all come from ProjectSettings. encrypt(String) prefixes a random Base64 IV
 * and a colon, and decrypt(String) accepts that form or a value with no IV. One instance is
 * created on first use, and its key is computed once in the constructor.
 */
package com.weldarel.dsasta.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.weldarel.dsasta.constant.ProjectSettings;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityHelper {

    private static SecurityHelper instance;

    /**
     * Lazily created singleton; it keeps the application context of the first caller.
     */
    public static SecurityHelper getInstance(Context context) {
        if(instance == null) instance = new SecurityHelper(context.getApplicationContext());
        return instance;
    }

    private Context context;

    /**
     * Sixteen bytes, and encrypt(String) also uses this length for each IV.
     */
    private byte[] key;

    private String transformationType = ProjectSettings.CRYPTO_TRANSFORMATION_TYPE;
    private String algorithm = ProjectSettings.CRYPTO_ALGORITHM;

    private String certificateAlgorithm = ProjectSettings.CRYPTO_CERTIFICATE_ALGORITHM;
    private String certificateFactoryType = ProjectSettings.CRYPTO_CERTIFICATE_FACTORY_TYPE;

    private SecurityHelper(Context context) {
        this.context = context;

        String hash = getCertificateHash();
        // Example: "AB:CD:EF:..." becomes "ABCDEF...". The next line keeps 16 hex characters, that
        // is, the first 8 digest bytes.
        hash = hash.replace(":", "");
        hash = hash.substring(0, 16);

        // Hex digits are ASCII, so each character is one byte and the key is 16 bytes long.
        key = hash.getBytes();
    }

    public String encrypt(String plainText) {
        // A fresh random IV for every value, stored in front of the cipher text ("IV:cipher text").
        // decrypt(String) splits it off again, so values written here read back through that method.
        byte[] iv = new byte[key.length];
        new SecureRandom().nextBytes(iv);
        String encrypted = encrypt(plainText, iv);
        // On failure, returns null without the IV prefix. NO_WRAP keeps the IV on one line.
        return encrypted == null ? null : Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + encrypted;
    }

    /**
     * Returns the Base64 cipher text alone, or null after any exception, which is printed.
     */
    public String encrypt(String plainText, byte[] iv) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, algorithm);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);

            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(transformationType);
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, skeySpec, ivSpec);

            byte[] encryptedBytes = cipher.doFinal(plainText.getBytes("UTF-8"));
            // Base64.DEFAULT breaks lines every 76 characters; removing the newlines keeps the
            // stored value on one line.
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT).replace("\n", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String decrypt(String encryptedText) {
        // Values stored before the IV was random have no IV part: they were encrypted with the key
        // bytes as the IV.
        int ivEnd = encryptedText.indexOf(':');
        // The Base64 alphabet has no colon, so a colon can only be the IV separator added by
        // encrypt(String).
        if (ivEnd < 0) return decrypt(encryptedText, key);
        // Example: "IVB64:CIPHERB64" gives cipher text "CIPHERB64" and the IV decoded from
        // "IVB64".
        return decrypt(encryptedText.substring(ivEnd + 1), Base64.decode(encryptedText.substring(0, ivEnd), Base64.DEFAULT));
    }

    public String decrypt(String encryptedText, byte[] iv) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, algorithm);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);

            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(transformationType);
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, skeySpec, ivSpec);

            byte[] originalBytes = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
            // Returns null after any exception, such as a wrong key, IV or padding. Callers like
            // PreferenceHelper then return that null.
            return new String(originalBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Each step's failure is only printed and leaves its variable null. The next step then throws
     * a NullPointerException, which reaches the constructor.
     */
    private String getCertificateHash() {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo packageInfo = null;

        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Only the first signature is hashed.
        byte[] cert = packageInfo.signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);

        CertificateFactory certificateFactory = null;
        X509Certificate x509Certificate = null;
        try {
            certificateFactory = CertificateFactory.getInstance(certificateFactoryType);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        try {
            x509Certificate = (X509Certificate) certificateFactory.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        String certificateHash = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(certificateAlgorithm);
            certificateHash = toHexString(messageDigest.digest(x509Certificate.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }

        return certificateHash;
    }

    /**
     * Formats bytes as two-digit uppercase hex pairs joined by colons. Example: {0x0A, (byte)
     * 0xAB} gives "0A:AB".
     */
    private String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(2 * bytes.length);

        for (int i = 0; i < bytes.length; ++i) {

            // Negative bytes sign-extend: (byte) 0xAB is -85 and prints as "ffffffab". The length
            // check below keeps the last two characters.
            String hexString = Integer.toHexString(bytes[i]);

            int length = hexString.length();

            // A single digit such as "a" becomes "0a". length keeps its old value of 1, so the
            // check after this does not fire.
            if (length == 1) hexString = '0' + hexString;

            if (length > 2) hexString = hexString.substring(length - 2, length);

            builder.append(hexString.toUpperCase());

            if (i < bytes.length - 1) builder.append(':');

        }

        return builder.toString();
    }

    /**
     * Returns the Base64 of the SHA-256 digest of the UTF-8 bytes, or null if an exception is
     * printed.
     */
    public static String toSHA256(String data) {
        String base64Hash = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(data.getBytes("UTF-8"));
            base64Hash = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);

            // A 32-byte digest is 44 Base64 characters, under the 76-character line limit. The
            // only newline is therefore the trailing one, and it is removed.
            if (base64Hash.endsWith("\n")) {
                base64Hash = base64Hash.substring(0, base64Hash.length() - 1);
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        return base64Hash;
    }

}
