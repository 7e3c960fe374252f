package com.DmF.workers;

import androidx.lifecycle.LifecycleOwner;

/** The game's lifecycle, kept over the owner it belongs to. */
public class LifecycleDelegate {
    public final LifecycleOwner owner;

    public LifecycleDelegate(LifecycleOwner owner) {
        this.owner = owner;
    }
}
