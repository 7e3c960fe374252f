package app.charset;

import java.nio.charset.Charset;

/**
 * The charset the app reads and writes its text files and strings in.
 */
public class Charsets {
    public static final Charset DEFAULT = Charset.forName("UTF-8");
}
