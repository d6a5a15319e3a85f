/*
 * Stand-in for the TalkingData SDK: the record that Event holds as its field c. The app sets none
 * of its values, so it writes the count 0 and no entries.
 */
package com.tendcloud.tenddata.a;

import java.io.IOException;

public class f implements c {
    public void a(com.tendcloud.tenddata.c.a writer) throws IOException {
        writer.b(0);
    }
}
