/*
 * Abstract hook whose init receives an Android Context and returns a boolean result.
 */
package ad.loader;

import android.content.Context;

public abstract class AdInitializer {
    public abstract boolean init(Context context);
}
