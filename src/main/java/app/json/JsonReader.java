package app.json;

/**
 * Reads command values leniently.
 */
public class JsonReader {

    /**
     * The value as an int, or 0 when it is missing or not a number.
     */
    public static int readInt(JsonValue value) {
        if (value == null) {
            return 0;
        }
        try {
            return value.asInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
