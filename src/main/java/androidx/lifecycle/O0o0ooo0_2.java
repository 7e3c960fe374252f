/*
 * Offers one static helper that returns an owner's Lifecycle through its getLifecycle_2 method.
 */
package androidx.lifecycle;

import androidx.annotation.NonNull;

public final class O0o0ooo0_2 {

    @NonNull
    public static Lifecycle ooo0ooO(LifecycleRegistryOwner lr) {
        return lr.getLifecycle_2();
    }
}
