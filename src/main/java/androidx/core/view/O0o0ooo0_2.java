/*
 * Offers one static helper that applies a raw Predicate to an object and returns the result.
 */
package androidx.core.view;

import java.util.function.Predicate;

public final class O0o0ooo0_2 {

    public static boolean ooo0ooO(Predicate predicate, Object object) {
        return predicate.test(object);
    }
}
