package util;

/**
 * Turns the configured game-activity entry into the class name it is compared with.
 */
public class StringUtil {

    private static final StringUtil INSTANCE = new StringUtil();

    public static StringUtil getInstance() {
        return INSTANCE;
    }

    public String resolveActivityName(String key) {
        return key == null ? "" : key.trim();
    }
}
