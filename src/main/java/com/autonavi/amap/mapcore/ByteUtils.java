/*
 * Byte-array helpers: decoding a slice as UTF-8 and copying a slice.
 */
package com.autonavi.amap.mapcore;

public class ByteUtils {

	public static String decodeUtf8(byte[] sz,int offset,int length){
        try{
            return new String(sz, offset,length,"UTF-8");
        }
        catch (Exception e){
            // Any exception, such as an out-of-range slice, yields an empty string.
            return "";
        }
    }

    public static byte[] copyOfRange(byte[] sz,int offset,int length){
        byte[] szRet = new byte[length];
        System.arraycopy(sz,offset,szRet,0,length);
        return szRet;
    }
}
