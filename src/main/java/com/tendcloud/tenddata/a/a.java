/*
 * Holds five public values and writes them through the given writer: first the count 5 via b, then
 * a, b, c, d, e in that order; toString labels them Session.
 */
package com.tendcloud.tenddata.a;

import java.io.IOException;

public class a implements c {
    public String a = "";
    public String b = "";
    public long c;
    public int d;
    public boolean e;
    
    public void a(com.tendcloud.tenddata.c.a writer) throws IOException {
        writer.b(5);
        writer.a(a);
        writer.a(b);
        writer.a(c);
        writer.a(d);
        writer.a(e);
    }

    public String toString() {
        return "Session{" + a + "," + b + "," + c + "," + d + "," + e + "}";
    }
}
