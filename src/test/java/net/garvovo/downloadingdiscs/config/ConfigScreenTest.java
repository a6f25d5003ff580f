/*
 * Drives the config screen from ModMenuApiImpl's factory to check how edits reach Config and the
 * config file. open() builds the screen with parent as its parent and makes it current. widgets()
 * flattens the rows of each class_353 child so that field() and pressOutput() can find text fields
 * and the option widget in screen order. Both tests share the static Config values and the file in
 * the TempDir, so each reads its starting value before it changes anything.
 */
package net.garvovo.downloadingdiscs.config;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.garvovo.downloadingdiscs.example.Host;
import net.minecraft.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class ConfigScreenTest {
    @TempDir static Path dir;
    static final class_310 mc = class_310.method_1551();
    static final class_437 parent = new class_437(class_2561.method_43470("p")) { };

    @BeforeAll static void load() throws Exception { Host.loadMod(dir); }

    static class_437 open() {
        class_437 s = new ModMenuApiImpl().getModConfigScreenFactory().create(parent);
        mc.method_1507(s);
        return s;
    }

    /**
     * Only children of class_353 lists are searched, so buttons placed directly on the screen,
     * such as Done and Cancel, are found through button() instead.
     */
    static List<class_364> widgets(class_437 s) {
        return s.method_25396().stream().filter(c -> c instanceof class_353).flatMap(l -> ((class_353) l).method_25396().stream())
                .flatMap(r -> r.method_25396().stream()).map(w -> (class_364) w).toList();
    }

    /**
     * Index i counts only class_342 widgets, so 0, 1 and 4 below are the first, second and fifth
     * text fields, and the assertions tie them to Config fields.
     */
    static class_342 field(class_437 s, int i) { return (class_342) widgets(s).stream().filter(w -> w instanceof class_342).toList().get(i); }

    /**
     * Activates the widget as Enter would; the cast throws ClassCastException if w is not a
     * class_4264.
     */
    static void press(Object w) { ((class_4264) w).method_25306(new class_11908(GLFW.GLFW_KEY_ENTER, 0, 0)); }

    static void button(class_437 s, String label) {
        press(s.method_25396().stream().filter(c -> c instanceof class_4185 b && b.getMessage().getString().equals(label)).findFirst().orElseThrow());
    }

    static void pressOutput(class_437 s) { press(widgets(s).stream().filter(w -> w instanceof class_7172<?>.OptionWidget).findFirst().orElseThrow()); }

    static JsonObject file() throws Exception { return JsonParser.parseString(Files.readString(Config.getConfigPath())).getAsJsonObject(); }

    /** Job 5: an option row changes Config at once; Done stores parsed fields (bad ints keep old), survives resize, writes the file. */
    @Test void doneStoresAndWrites() throws Exception {
        // Kept so the test can show that typing abc into the second field leaves
        // downloadTimeoutMinutes at its old value in both Config and the file.
        int oldDownload = Config.downloadTimeoutMinutes;
        DiscWriterOutputOption before = Config.discWriterOutput;
        class_437 s = open();
        // Pressing the option row changes discWriterOutput at once, before Done, and changed
        // records that new value.
        pressOutput(s);
        DiscWriterOutputOption changed = Config.discWriterOutput;
        assertNotEquals(before, changed);
        field(s, 0).method_1852("12");
        field(s, 1).method_1852("abc");
        field(s, 4).method_1852("-x");
        // The resize comes before Done, so the typed text and the option change must survive the
        // screen being rebuilt.
        s.method_25410(300, 200);
        button(s, "Done");
        assertSame(parent, mc.field_1755);
        assertEquals(12, Config.connectionAttemptTimeoutSeconds);
        assertEquals(oldDownload, Config.downloadTimeoutMinutes);
        assertEquals("-x", Config.ytDlpArgs);
        assertEquals(changed, Config.discWriterOutput);
        JsonObject f = file();
        assertEquals(12, f.get("connectionAttemptTimeoutSeconds").getAsInt());
        assertEquals(oldDownload, f.get("downloadTimeoutMinutes").getAsInt());
        assertEquals(changed.method_15434(), f.get("discWriterOutput").getAsString());
        // A freshly opened screen shows 12 in the first field, so the screen reads back what Done
        // stored.
        assertEquals("12", field(open(), 0).method_1882());
        mc.method_1507(null);
    }

    /** Job 5: Cancel and removal drop an option-row change by reloading the file, which stays untouched. */
    @Test void cancelAndRemovalReload() throws Exception {
        DiscWriterOutputOption saved = Config.discWriterOutput;
        // The raw text is saved so the last assertion can show that neither Cancel nor replacing
        // the screen wrote to the file.
        String text = Files.readString(Config.getConfigPath());
        class_437 s = open();
        pressOutput(s);
        assertNotEquals(saved, Config.discWriterOutput);
        button(s, "Cancel");
        assertSame(parent, mc.field_1755);
        assertEquals(saved, Config.discWriterOutput);
        pressOutput(open());
        // Replacing the open screen with parent, without pressing Cancel, must also undo the
        // option change.
        mc.method_1507(parent);
        assertEquals(saved, Config.discWriterOutput);
        assertEquals(text, Files.readString(Config.getConfigPath()));
    }
}
