package base;

import java.util.HashMap;

/**
 * Base of the program's single nodes (managers, registries, resolvers). getInstance makes one
 * node per class on first use and hands the same one back after.
 */
public class BaseAdNode {

    private static final HashMap<Class<?>, BaseAdNode> instances = new HashMap<>();

    public static synchronized BaseAdNode getInstance(Class<? extends BaseAdNode> type) {
        BaseAdNode node = instances.get(type);
        if (node == null) {
            try {
                node = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            instances.put(type, node);
        }
        return node;
    }
}
