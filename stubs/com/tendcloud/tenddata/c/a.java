/*
 * Stand-in for the TalkingData SDK's record writer: hands each value on to msgpack's packer. b
 * writes the count of the entries that follow as an array header; a nested record writes itself.
 */
package com.tendcloud.tenddata.c;

import org.msgpack.core.MessagePacker;

import java.io.IOException;

public class a {
    private final MessagePacker packer;

    public a(MessagePacker packer) {
        this.packer = packer;
    }

    public void b(int count) throws IOException {
        packer.packArrayHeader(count);
    }

    public void a(String value) throws IOException {
        packer.packString(value);
    }

    public void a(long value) throws IOException {
        packer.packLong(value);
    }

    public void a(boolean value) throws IOException {
        packer.packBoolean(value);
    }

    public void a(double value) throws IOException {
        packer.packDouble(value);
    }

    public void a(byte[] value) throws IOException {
        packer.packBinaryHeader(value.length);
        packer.writePayload(value);
    }

    public void a(com.tendcloud.tenddata.a.c record) throws IOException {
        record.a(this);
    }
}
