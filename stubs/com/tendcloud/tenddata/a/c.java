/*
 * Stand-in for the TalkingData SDK: a record that writes its entries through the writer.
 */
package com.tendcloud.tenddata.a;

import java.io.IOException;

public interface c {
    void a(com.tendcloud.tenddata.c.a writer) throws IOException;
}
