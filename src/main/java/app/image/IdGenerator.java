/*
 * Hands out process-wide ids from a shared atomic counter.
 */
package app.image;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    public static AtomicInteger idGen = new AtomicInteger();

    /**
     * The first call returns 1; the value wraps negative after Integer.MAX_VALUE.
     */
    public static int next() {
        return idGen.incrementAndGet();
    }
}
