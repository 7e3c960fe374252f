package app.registry;

import android.util.SparseArray;

import java.util.HashMap;

/** A table from a service type to its implementations by index. */
public interface ServiceProvider {
    HashMap<Class, SparseArray<Object>> ooo0ooO();
}
