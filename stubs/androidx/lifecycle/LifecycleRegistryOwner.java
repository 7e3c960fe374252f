// Stand-in for androidx.lifecycle's LifecycleRegistryOwner as this build's packer renamed it
// (getLifecycle as getLifecycle_2); no served lifecycle artifact has it under that name.
package androidx.lifecycle;

public interface LifecycleRegistryOwner {
    Lifecycle getLifecycle_2();
}
