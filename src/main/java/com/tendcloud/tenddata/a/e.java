/*
 * Writes the count 4 and then a, b, c, d in declaration order through the writer; toString labels
 * the same values Activity.
 */
package com.tendcloud.tenddata.a;

import java.io.IOException;

public class e implements c {
    public String a = "";
    public long b;
    public int c;
    public String d = "";
    
    public void a(com.tendcloud.tenddata.c.a writer) throws IOException {
        writer.b(4);
        writer.a(a);
        writer.a(b);
        writer.a(c);
        writer.a(d);
    }

    public String toString() {
        return "Activity{" + a + "," + b + "," + c + "," + d + "}";
    }
}
