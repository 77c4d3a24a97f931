/*
 * Encodes ints and arrays with ProtoEncoder into a ProtoWriter, finishes the buffer and reads it
 * back with FlatBuffers-style accessors, checking that each value lands where a reader looks for
 * it.
 */
package com.welbelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.flatbuffers.ByteVector;
import com.google.flatbuffers.IntVector;

import java.nio.ByteBuffer;

import org.junit.Test;

public class ProtoEncoderTest {
    /** Reads a finished buffer's root table. */
    private static final class Fields extends ProtoEncoderBase {
        Fields(ByteBuffer bb) {
            // The root offset is stored as an int at the buffer's position and counts from there,
            // so adding the position gives the table's absolute index.
            __reset(bb.getInt(bb.position()) + bb.position(), bb);
        }

        int get(int slot) {
            // A vtable's first two shorts hold its own size and the table's size, so the offset
            // for field slot n sits at 4 + 2*n; an offset of 0 means the field was not written and
            // reads as 0.
            int o = __offset(4 + 2 * slot);
            return o != 0 ? bb.getInt(bb_pos + o) : 0;
        }
    }

    /** Position of the first element of the finished buffer's root vector. */
    private static int rootVector(ProtoWriter w, int vector) {
        w.finish(vector);
        ByteBuffer bb = w.dataBuffer();
        // The root offset leads to the vector's 32-bit length, and its elements start 4 bytes
        // after that.
        return bb.position() + bb.getInt(bb.position()) + 4;
    }

    @Test
    public void encodesTableFieldsInParameterOrder() {
        ProtoWriter w = new ProtoWriter();
        w.finish(ProtoEncoder.encodeInts3(w, 7, 0, -9));
        Fields fields = new Fields(w.dataBuffer());
        // The middle 0 passes whether the field was written or left out, since get gives 0 in both
        // cases.
        assertArrayEquals(new int[] {7, 0, -9}, new int[] {fields.get(0), fields.get(1), fields.get(2)});
    }

    @Test
    public void arraysWrittenLastToFirstReadBackInOrder() {
        byte[] items = {1, 2, 3};
        ProtoWriter w = new ProtoWriter();
        int pos = rootVector(w, ProtoEncoder.encodeByteArray(w, items));
        ByteVector bytes = new ByteVector().__assign(pos, w.dataBuffer());
        assertEquals(3, bytes.length());
        assertArrayEquals(items, new byte[] {bytes.get(0), bytes.get(1), bytes.get(2)});
        w = new ProtoWriter();
        pos = rootVector(w, ProtoEncoder.encodeIntArray(w, new int[] {10, -20}));
        IntVector ints = new IntVector().__assign(pos, w.dataBuffer());
        assertEquals(2, ints.length());
        assertEquals(10, ints.get(0));
        assertEquals(-20, ints.get(1));
    }
}
