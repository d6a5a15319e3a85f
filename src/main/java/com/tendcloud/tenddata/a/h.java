/*
 * Writes the count 2 and then the two doubles a and b through the writer; toString labels them
 * Gis.
 */
package com.tendcloud.tenddata.a;

import java.io.IOException;

public class h implements c {
    public double a;
    public double b;

    public void a(com.tendcloud.tenddata.c.a writer) throws IOException {
        writer.b(2);
        writer.a(a);
        writer.a(b);
    }

    public String toString() {
        return "Gis{" + a + "," + b + "}";
    }
}
