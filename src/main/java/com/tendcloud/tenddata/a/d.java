/*
 * Writes the count 4 and then a, b, c, d in declaration order through the writer; toString labels
 * the same four values AppProfile.
 */
package com.tendcloud.tenddata.a;

import java.io.IOException;

public class d implements c {
    public String a = "";
    public String b = "";
    public long c;
    public String d = "";
    
    public void a(com.tendcloud.tenddata.c.a writer) throws IOException {
        writer.b(4);
        writer.a(a);
        writer.a(b);
        writer.a(c);
        writer.a(d);
    }

    public String toString() {
        return "AppProfile{" + a + "," + b + "," + c + "," + d + "}";
    }
}
