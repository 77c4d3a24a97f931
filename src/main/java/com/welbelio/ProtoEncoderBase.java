package com.welbelio;

import com.google.flatbuffers.Table;

/** The FlatBuffers table that ProtoEncoder writes. */
public class ProtoEncoderBase extends Table {
}
