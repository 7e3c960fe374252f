/*
 * Base class that gives each ad-format flag object one atomic enabled bit, which starts false.
 */
package ads.gdt;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FlagBase {
    public final AtomicBoolean enabled = new AtomicBoolean(false);
}
