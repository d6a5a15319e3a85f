/*
 * Writes the count 3 and then a, b, c in order through the writer; toString labels the same values
 * AppEvent.
 */
package com.tendcloud.tenddata.a;

import java.io.IOException;

public class g implements c {
    public String a = "";
    public String b = "";
    public int c;
    
    public void a(com.tendcloud.tenddata.c.a writer) throws IOException {
        writer.b(3);
        writer.a(a);
        writer.a(b);
        writer.a(c);
    }

    public String toString() {
        return "AppEvent{" + a + "," + b + "," + c + "}";
    }
}
