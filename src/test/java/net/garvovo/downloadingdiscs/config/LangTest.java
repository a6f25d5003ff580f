/*
 * Collects every quoted key of the form block, container, message or config.downloadingdiscs from
 * the main sources, adds keys built at run time, and checks that each translates to something
 * other than itself. The relative path src/main/java makes the test depend on running from the
 * project root.
 */
package net.garvovo.downloadingdiscs.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeSet;
import java.util.regex.Pattern;
import net.minecraft.class_2561;
import org.junit.jupiter.api.Test;

class LangTest {
    static String tr(String k, Object... a) { return class_2561.method_43469(k, a).getString(); }

    /** Resources: every translation key the code uses resolves to text, and arguments show in messages. */
    @Test void keysResolve() throws Exception {
        Pattern p = Pattern.compile("\"((block|container|message|config)\\.downloadingdiscs\\.[a-z_.]+)\"");
        TreeSet<String> keys = new TreeSet<>();
        try (var files = Files.walk(Path.of("src/main/java"))) {
            for (Path f : files.filter(f -> f.toString().endsWith(".java")).toList()) {
                p.matcher(Files.readString(f)).results().forEach(m -> keys.add(m.group(1)));
            }
        }
        // Each key ending in output_option.none, on_complete or all also gets the same key with
        // .tooltip added; the loop walks a copy because keys grows inside it.
        for (String k : new TreeSet<>(keys)) if (k.matches(".*output_option\\.(none|on_complete|all)")) keys.add(k + ".tooltip");
        // These message keys are added by name whether or not the scan found them, and the set
        // drops duplicates.
        for (String k : new String[]{"invalid_url", "download_failed", "registration_fail", "file_too_large"}) keys.add("message.downloadingdiscs." + k);
        // More than 30 keys shows the scan really found source files, since an empty walk would
        // otherwise pass assertAll with nothing to check.
        assertTrue(keys.size() > 30, keys::toString);
        assertAll(keys.stream().map(k -> () -> assertNotEquals(k, tr(k), k)));
        assertTrue(tr("message.downloadingdiscs.registration_success", "http://x").contains("http://x"));
        assertTrue(tr("container.downloadingdiscs.disc_writer.in_use", "Alex").contains("Alex"));
    }
}
