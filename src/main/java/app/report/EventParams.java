package app.report;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named values a report event carries.
 */
public class EventParams {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public EventParams put(String key, Object value) {
        values.put(key, value);
        return this;
    }
}
