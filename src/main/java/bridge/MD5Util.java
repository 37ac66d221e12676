/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters. Each digest
 * byte is turned into two characters through a fixed table of hex digits.
 */
package bridge;

import java.security.MessageDigest;

/**
 * 说明：MD5 摘要工具类
 */
public class MD5Util {

    private static final String[] hexDigits = { "0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    /**
     * @param origin
     *            原字符串
     * @param charsetname
     *            字符编码
     * @return 加密后的字符串
     */
    public static String MD5Encode(String origin, String charsetname) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charsetname hashes the bytes in the platform default charset;
            // otherwise the named charset is used.
            if (charsetname == null || "".equals(charsetname))
                resultString = byteArrayToHexString(md.digest(resultString
                        .getBytes()));
            else
                resultString = byteArrayToHexString(md.digest(resultString
                        .getBytes(charsetname)));
        } catch (Exception exception) {
        }
        return resultString;
    }

    /**
     * 加密的工具方法
     */
    private static String byteArrayToHexString(byte[] b) {
        // Each byte adds exactly two characters, so a 16-byte MD5 digest gives 32.
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++)
            resultSb.append(byteToHexString(b[i]));
        return resultSb.toString();
    }

    /**
     * 加密的工具方法
     */
    private static String byteToHexString(byte b) {
        int n = b;
        // Java bytes are signed, so negatives are shifted into 0..255. For example, byte -1
        // becomes 255, so d1 is 15 and d2 is 15, giving "ff".
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }
}
