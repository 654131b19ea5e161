/*
 * Hashes text to the lower-case hex MD5 of its UTF-8 bytes.
 */
package britenex.buddha.appCenter;

import java.security.MessageDigest;

public class UtilsMd5 {
    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String encodeByMD5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte gives
                // exactly two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
