/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters. Any exception, including a
 * null input, is swallowed and yields null.
 */
package com.bradatra.tangyoubang.util;

import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String string) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String result = null;
        try {
            // Uses the platform default charset, so the hash of non-ASCII text depends on it.
            byte[] strTemp = string.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            // MD5 gives 16 bytes, so this holds 32 characters.
            char[] str = new char[j * 2];

            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is widened to an int with its sign kept, and & 0xf keeps only the
                // wanted four bits. For example, byte 0xA7 (-89) gives 'a' here and '7' on the
                // next line.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(str);
        } catch (Exception e) {
        }
        return result;

    }
}
