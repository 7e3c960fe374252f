package app.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Switches sent by the server, by name: a feature is on for a level when its switch is set to
 * at least that level. Nothing is on until the server's configuration sets it.
 */
public class FeatureConfig {
    private static final FeatureConfig INSTANCE = new FeatureConfig();

    public final Map<String, Integer> levels = new ConcurrentHashMap<>();

    public static FeatureConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String name, int level) {
        Integer set = name == null ? null : levels.get(name);
        return set != null && set >= level;
    }
}
