/*
 * Decodes little-endian integers from a byte array, with the byte at offset as the least
 * significant.
 */
package com.autonavi.amap.mapcore.util;

public class LittleEndianReader {

    public static int readInt(byte[] data, int offset) {
        // Masking with 0xFF stops sign extension; bytes 01 02 00 00 give 513.
        int a = data[offset + 0] & 0xFF;
        int b = data[offset + 1] & 0xFF;
        int c = data[offset + 2] & 0xFF;
        int d = data[offset + 3] & 0xFF;
        return (d << 24) + (c << 16) + (b << 8) + (a << 0);
    }

    public static short readShort(byte[] data, int offset) {
        int a = data[offset + 0] & 0xFF;
        int b = data[offset + 1] & 0xFF;
        return (short) ((b << 8) + (a << 0));
    }
}
