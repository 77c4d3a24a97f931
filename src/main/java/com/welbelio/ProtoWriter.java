package com.welbelio;

import com.google.flatbuffers.FlatBufferBuilder;

/** The FlatBuffers builder under the names ProtoEncoder calls. */
public class ProtoWriter extends FlatBufferBuilder {

    public void begin(int numFields) {
        startTable(numFields);
    }

    public void writeField(int slot, int value) {
        addInt(slot, value, 0);
    }

    public void beginArray(int elemSize, int numElems, int alignment) {
        startVector(elemSize, numElems, alignment);
    }

    public void writeByte(byte value) {
        addByte(value);
    }

    public void writeVarint(int value) {
        addInt(value);
    }

    /** Ends the array and returns its offset. */
    public int size() {
        return endVector();
    }

    /** Ends the table and returns its offset. */
    public int finish() {
        return endTable();
    }
}
