/*
 * Static DES helper: the key's UTF-8 bytes build the DES key, the data's UTF-8 bytes are
 * encrypted, and the output is Base64.
 */
package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Encrypts what the app hands to its web pages (the session data of the JS bridge): DES with the
 * first 8 bytes of the key, PKCS5 padding, the result in Base64.
 */
public class CryptoUtil {

    public static String encrypt(String data, String key) throws Exception {
        // DESKeySpec needs at least 8 key bytes and throws InvalidKeyException otherwise; bytes
        // past the eighth are ignored.
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
