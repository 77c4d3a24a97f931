/*
 * Writes values into a ProtoWriter. Each array method calls beginArray, writes the elements from
 * last to first, and returns w.size(). encodeInts3 begins a three-field entry, writes fields 2, 1
 * and 0 in that order, and returns the result of finish.
 */
package com.welbelio;

public final class ProtoEncoder extends ProtoEncoderBase {
    private static void encodeField0(ProtoWriter w, int v) {
        w.writeField(0, v);
    }

    private static void encodeField1(ProtoWriter w, int v) {
        w.writeField(1, v);
    }

    private static void encodeField2(ProtoWriter w, int v) {
        w.writeField(2, v);
    }

    public static int encodeByteArray(ProtoWriter w, byte[] items) {
        w.beginArray(1, items.length, 1);
        // Elements go in back to front, so items[0] is written last.
        for (int i = items.length - 1; i >= 0; i--) {
            w.writeByte(items[i]);
        }
        return w.size();
    }

    /**
     * Same steps as encodeByteArray.
     */
    public static int encodeBytes(ProtoWriter w, byte[] items) {
        w.beginArray(1, items.length, 1);
        for (int i = items.length - 1; i >= 0; i--) {
            w.writeByte(items[i]);
        }
        return w.size();
    }

    private static int getSize(ProtoWriter w) {
        return w.finish();
    }

    public static int encodeInts3(ProtoWriter w, int int0, int int1, int int2) {
        w.begin(3);
        encodeField2(w, int2);
        encodeField1(w, int1);
        encodeField0(w, int0);
        return getSize(w);
    }

    public static int encodeIntArray(ProtoWriter w, int[] items) {
        // Unlike the byte methods, this passes 4 to beginArray and writes each element with
        // writeVarint.
        w.beginArray(4, items.length, 4);
        for (int i = items.length - 1; i >= 0; i--) {
            w.writeVarint(items[i]);
        }
        return w.size();
    }
}
