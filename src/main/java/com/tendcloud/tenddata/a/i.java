/*
 * Writes seven entries through the writer: the count 7, the longs a, b, c, strings d and e, list f
 * as its size and elements, then g. Write order follows the letters, not the order the fields are
 * declared in. toString labels the values EventPackage.
 */
package com.tendcloud.tenddata.a;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class i implements c {
    public String d = "";
    public String e = "";
    public List f = new ArrayList();
    public long a;
    public long b;
    public long c;
    public int g = -1;

    public void a(com.tendcloud.tenddata.c.a writer) throws IOException {
        writer.b(7);
        writer.a(a);
        writer.a(b);
        writer.a(c);
        writer.a(d);
        writer.a(e);
        writer.b(f.size());
        Iterator it = f.iterator();
        while(it.hasNext()){
        	// Each element is cast to b, so any other type in f throws ClassCastException while
        	// writing.
        	writer.a((b)it.next());
        }
        writer.a(g);
    }

    public String toString() {
        return "EventPackage{" + a + "," + b + "," + c + "," + d + "," + e + "," + f + "," + g + "}";
    }
}
