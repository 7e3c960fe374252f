package text;

/**
 * Turns a configured activity entry into the class name it is compared with.
 */
public class StringUtil {

    private static final StringUtil INSTANCE = new StringUtil();

    public static StringUtil instance() {
        return INSTANCE;
    }

    public String normalize(String value) {
        return value == null ? "" : value.trim();
    }
}
