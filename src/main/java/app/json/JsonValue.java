package app.json;

/**
 * One value handed with a named command: a string, a number or an object, read in the form the
 * command wants.
 */
public class JsonValue implements CollectorFactory {

    private final Object value;

    public JsonValue(Object value) {
        this.value = value;
    }

    public Object asObject() {
        return value;
    }

    /**
     * A number gives its int part, a numeric string its parsed value.
     */
    public int asInt() {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return Integer.parseInt(String.valueOf(value).trim());
    }

    public float asFloat() {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        return Float.parseFloat(String.valueOf(value).trim());
    }

    /**
     * The value as text; empty for no value.
     */
    @Override
    public String toString() {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * As a collector's factory: the reader is the value itself, so a collector that has already
     * collected uses it as it stands.
     */
    @Override
    public JsonValue create() {
        return this;
    }

    /**
     * As a collector's reader: the value holds the key, read from input (null when absent).
     */
    public Object optObject(org.json.JSONObject input) {
        return input == null || value == null ? null : input.opt(String.valueOf(value));
    }
}
