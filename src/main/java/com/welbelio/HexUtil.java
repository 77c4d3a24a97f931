package com.welbelio;

public final class HexUtil {
    private HexUtil() {
    }

    /** The low 48 bits of value as six bytes, most significant first. */
    public static byte[] toBytes(long value) {
        byte[] bytes = new byte[6];
        for (int i = 5; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }

    /** Two lower-case hex digits a byte, separated by separator, e.g. "00:1a:ff". */
    public static String join(byte[] bytes, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
