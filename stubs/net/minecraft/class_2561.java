// Stand-in for Minecraft: Text (class_2561), resolving translation keys from every assets/*/lang/en_us.json on the classpath.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

public interface class_2561 {
    String getString();

    static class_5250 method_43471(String key) {
        return new class_5250(key, null, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, null, args);
    }

    static class_5250 method_43470(String literal) {
        return new class_5250(null, literal, new Object[0]);
    }

    /** The game's own lines the mod uses, then every mod language file found on the classpath. */
    final class Language {
        private static Map<String, String> translations;

        private Language() {
        }

        static synchronized String translate(String key, Object[] args) {
            if (translations == null) {
                translations = load();
            }
            String template = translations.get(key);
            if (template == null) {
                return key;
            }
            Object[] resolved = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                resolved[i] = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]);
            }
            try {
                // String.format takes any Java format, while the game's translatable text fills
                // only %s and numbered %n$s, so a template such as %d renders differently.
                return String.format(Locale.ROOT, template, resolved);
            } catch (IllegalFormatException e) {
                return template;
            }
        }

        private static Map<String, String> load() {
            // English only, with just these four game lines and later files overwriting earlier
            // keys, unlike the game, which loads the full language for the selected locale.
            Map<String, String> map = new HashMap<>(Map.of("gui.done", "Done", "gui.cancel", "Cancel", "options.generic_value", "%s: %s", "container.inventory", "Inventory"));
            try {
                for (URL root : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
                    URI uri = root.toURI();
                    if (uri.getScheme().equals("jar")) {
                        try (FileSystem fs = FileSystems.newFileSystem(uri, Map.of())) {
                            readAll(fs.getPath("/assets"), map);
                        }
                    } else {
                        readAll(Path.of(uri), map);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read language files", e);
            }
            return map;
        }

        private static void readAll(Path assets, Map<String, String> map) throws IOException {
            try (Stream<Path> namespaces = Files.list(assets)) {
                for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                    try (InputStream in = Files.newInputStream(lang)) {
                        map.putAll(new Gson().<Map<String, String>>fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                                new TypeToken<Map<String, String>>() { }.getType()));
                    }
                }
            }
        }
    }
}
