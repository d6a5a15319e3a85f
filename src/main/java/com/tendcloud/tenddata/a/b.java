/*
 * Writes eight entries through the writer: the count 8, then a and the nested a, f and d objects,
 * then lists e and f, then byte array g and h. Each list counts as one entry, and b gets its size
 * before its elements. toString labels the values Event.
 */
package com.tendcloud.tenddata.a;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class b implements c {
    public int a = -1;
    public a b = new a();
    public f c = new f();
    public d d = new d();
    public List e = new ArrayList();
    public List f = new ArrayList();
    public byte[] g = new byte[0];
    public long h;
    
    public void a(com.tendcloud.tenddata.c.a writer) throws IOException {
        writer.b(8);
        writer.a(a);
        writer.a(b);
        writer.a(c);
        writer.a(d);
        // Elements of e are cast to e and those of f to g, so an element of another type throws
        // ClassCastException during writing.
        writer.b(e.size());
        Iterator it1 = e.iterator();
        while(it1.hasNext()){
        	writer.a((e)it1.next());
        }
        
        writer.b(f.size());
        Iterator it2 = f.iterator();
        while(it2.hasNext()){
        	writer.a((g)it2.next());
        }
        writer.a(g);
        writer.a(h);
    }

    public String toString() {
        return "Event{" + a + "," + b + "," + c + "," + d + "," + e + "," + f + "," + g + "," + h + "}";
    }
}
