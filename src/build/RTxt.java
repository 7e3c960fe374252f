import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

/**
 * Build step: writes a library's R class from the R.txt that its AAR carries, as Android's build
 * does for each library (arguments: R.txt, the library's package, the output source root).
 */
public class RTxt {

    public static void main(String[] args) throws Exception {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] part = line.split(" ", 4);
            if (part.length == 4) {
                types.computeIfAbsent(part[1], k -> new StringBuilder())
                        .append("        public static final ").append(part[0]).append(' ')
                        .append(part[2]).append(" = ").append(part[3]).append(";\n");
            }
        }
        StringBuilder out = new StringBuilder("package " + args[1] + ";\n\npublic final class R {\n");
        types.forEach((type, fields) -> out.append("    public static final class ").append(type)
                .append(" {\n").append(fields).append("    }\n"));
        Path file = Path.of(args[2], args[1].replace('.', '/'), "R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, out.append("}\n"));
    }
}
