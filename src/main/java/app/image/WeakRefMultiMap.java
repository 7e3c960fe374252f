/*
 * Maps each key to a list of weakly held values, so values stay collectable while registered.
 * Every method locks on the instance. getRefs prunes cleared references and drops a key whose list
 * becomes empty, while removeRef leaves empty lists in place.
 */
package app.image;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 弱引用一对多映射容器，按 key 组织弱引用集合，支持清理失效条目。
 */
public class WeakRefMultiMap<K, V> {
    public Map<K, List<WeakReference<V>>> refsByKey = new HashMap<>();
    
    public void addRef(K key, V val) {
        synchronized (this) {
            List<WeakReference<V>> refs = refsByKey.get(key);
            if (refs == null) {
                refs = new ArrayList<>();
                refsByKey.put(key, refs);
            }
            refs.add(new WeakReference<>(val));
        }
    }
    
    /**
     * Compares by identity, so an equal but distinct object stays, and every reference to val is
     * removed. A null val removes references that are already cleared.
     */
    public void removeRef(String key, V val) {
        synchronized (this) {
            List<WeakReference<V>> refs = refsByKey.get(key);
            if (refs != null) {
                Iterator<WeakReference<V>> iterator = refs.iterator();
                while (iterator.hasNext()) {
                    WeakReference<V> ref = iterator.next();
                    if (ref.get() == val) {
                        iterator.remove();
                    }
                }
            }
        }
    }
    
    /**
     * Returns a new list of live values in insertion order. For example, three refs with one
     * cleared give two values and the stored list shrinks to two. A missing or empty list gives
     * the immutable empty list.
     */
    public Collection<V> getRefs(K key) {
        synchronized (this) {
            List<WeakReference<V>> refs = refsByKey.get(key);
            if (refs == null || refs.isEmpty()) {
                return Collections.emptyList();
            }
            Iterator<WeakReference<V>> iterator = refs.iterator();
            List<V> result = new ArrayList<>();
            while (iterator.hasNext()) {
                WeakReference<V> ref = iterator.next();
                V val = ref.get();
                if (val == null) {
                    iterator.remove();
                } else {
                    result.add(val);
                }
            }
            if (result.isEmpty()) {
                refsByKey.remove(key);
            }
            return result;
        }
    }
}
