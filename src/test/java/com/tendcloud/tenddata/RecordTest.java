/*
 * Fills an instance of b, adds one e to its list e and one g to its list f, and hands it to a(...)
 * of a c.a built on a MessageBufferPacker. It then checks the packed bytes value by value. Each
 * unpack call reads the next value, so the order of the assertions is the expected layout, and
 * dropping or reordering one breaks every check after it.
 */
package com.tendcloud.tenddata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tendcloud.tenddata.a.b;
import com.tendcloud.tenddata.a.e;
import com.tendcloud.tenddata.a.g;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    @Test
    public void eventWritesItsRecordsInOrder() throws Exception {
        b event = new b();
        event.a = 7;
        event.b.a = "session";
        event.b.c = 1234567890123L;
        event.b.e = true;
        e activity = new e();
        activity.a = "NewsActivity";
        activity.b = 42;
        event.e.add(activity);
        g appEvent = new g();
        appEvent.a = "order";
        appEvent.c = 3;
        event.f.add(appEvent);
        event.g = new byte[]{1, 2};
        event.h = -5;

        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        new com.tendcloud.tenddata.c.a(packer).a(event);
        packer.close();
        MessageUnpacker in = MessagePack.newDefaultUnpacker(packer.toByteArray());

        // The outer array holds eight values, and the first is the 7 put in a.
        assertEquals(8, in.unpackArrayHeader());
        assertEquals(7, in.unpackInt());
        // Five values come from b.b: the values set in its a, c and e appear first, third and
        // fifth, with an empty string and a 0 in the unset places between them.
        assertEquals(5, in.unpackArrayHeader());
        assertEquals("session", in.unpackString());
        assertEquals("", in.unpackString());
        assertEquals(1234567890123L, in.unpackLong());
        assertEquals(0, in.unpackInt());
        assertEquals(true, in.unpackBoolean());
        // An array with no elements is still written, as a header of 0.
        assertEquals(0, in.unpackArrayHeader());
        // A four-value array made only of empty strings and a 0, since the test sets none of its
        // values.
        assertEquals(4, in.unpackArrayHeader());
        assertEquals("", in.unpackString());
        assertEquals("", in.unpackString());
        assertEquals(0, in.unpackLong());
        assertEquals("", in.unpackString());
        // List e holds one element, written as a four-value array that starts with the name and
        // the 42 set on it.
        assertEquals(1, in.unpackArrayHeader());
        assertEquals(4, in.unpackArrayHeader());
        assertEquals("NewsActivity", in.unpackString());
        assertEquals(42, in.unpackLong());
        assertEquals(0, in.unpackInt());
        assertEquals("", in.unpackString());
        // List f holds its single element as three values: "order", an empty string, then the 3
        // set in c.
        assertEquals(1, in.unpackArrayHeader());
        assertEquals(3, in.unpackArrayHeader());
        assertEquals("order", in.unpackString());
        assertEquals("", in.unpackString());
        assertEquals(3, in.unpackInt());
        // g comes out as a binary value with a two-byte header, then h as a long. hasNext
        // returning false shows that nothing else was written.
        assertEquals(2, in.unpackBinaryHeader());
        assertArrayEquals(new byte[]{1, 2}, in.readPayload(2));
        assertEquals(-5, in.unpackLong());
        assertEquals(false, in.hasNext());
    }
}
