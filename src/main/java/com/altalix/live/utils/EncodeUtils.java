package com.altalix.live.utils;

import java.nio.charset.StandardCharsets;

/**
 * 请求体与云信扩展字段的编码。strEncode 用同一个 key 编码 (decode 为 false) 和解码 (decode 为 true)；
 * charToHex / hexStr2Str 在字节和十六进制文本之间转换，hexStr2Str 的结果每个字符对应一个字节 (ISO-8859-1)。
 */
public class EncodeUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 按 key 逐字节编码或解码：编码时先与 key 异或再加上 key + 下标，解码反之。
     */
    public static byte[] strEncode(byte[] bytes, int key, boolean decode) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            int shift = key + i;
            result[i] = decode ? (byte) ((bytes[i] - shift) ^ key) : (byte) ((bytes[i] ^ key) + shift);
        }
        return result;
    }

    /**
     * 对 hexStr2Str 得到的字符串编码或解码
     */
    public static byte[] strEncode(String str, int key, boolean decode) {
        return strEncode(str.getBytes(StandardCharsets.ISO_8859_1), key, decode);
    }

    /**
     * 字节转十六进制文本，如 {0x1f, 0xa0} 得 "1fa0"；null 得空串
     */
    public static String charToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
        }
        return builder.toString();
    }

    /**
     * 十六进制文本转回字节，以 ISO-8859-1 字符串返回；null 得空串
     */
    public static String hexStr2Str(String hex) {
        if (hex == null) {
            return "";
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }
}
