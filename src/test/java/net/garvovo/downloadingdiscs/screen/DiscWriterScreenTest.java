/*
 * Exercises DiscWriterScreen against a disc writer placed in a Host world. Before each test, a
 * fresh Host is built and a writer is placed at the same position, then the screen is opened by
 * using the block. Helpers move stacks with quick-move clicks, send key and character events to
 * the screen, and render into a class_332 whose texts list holds the drawn strings. Most helpers
 * end with h.tick(), so the assertions that follow see the state after a tick.
 */
package net.garvovo.downloadingdiscs.screen;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.nio.file.*;
import java.util.List;
import net.garvovo.downloadingdiscs.block.entity.custom.DiscWriterBlockEntity;
import net.garvovo.downloadingdiscs.component.*;
import net.garvovo.downloadingdiscs.config.Config;
import net.garvovo.downloadingdiscs.example.Host;
import net.garvovo.downloadingdiscs.screen.custom.DiscWriterScreen;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class DiscWriterScreenTest {
    static Path dir;
    Host h;
    DiscWriterScreen s;
    DiscWriterBlockEntity be;

    @BeforeAll
    static void load() throws Exception {
        dir = Files.createTempDirectory("dws");
        Host.loadMod(dir);
    }

    @BeforeEach
    void open() throws Exception {
        h = new Host(dir.resolve("saves/w"), "Steve");
        class_2338 p = new class_2338(0, 64, -1);
        h.place("disc_writer", p);
        be = (DiscWriterBlockEntity) h.world.method_8321(p);
        s = (DiscWriterScreen) h.use(p);
        h.tick();
    }

    /**
     * Quick-moves the stack in the given handler slot. insert() places the disc in inventory slot
     * 0 and moves handler slot 30, so it relies on slot 30 showing that inventory slot.
     */
    void move(int slot) {
        h.player.field_7512.method_7593(slot, 0, class_1713.QUICK_MOVE, h.player);
        h.tick();
    }

    void insert(class_1799 d) {
        h.player.method_31548().method_5447(0, d);
        move(30);
    }

    void key(int k) { s.method_25404(new class_11908(k, 0, 0)); }

    void type(String t) {
        t.chars().forEach(c -> s.method_25400(new class_11905(c, 0)));
        h.tick();
    }

    /**
     * Reads field_22763 of the first class_4264 child, which the tests treat as the Validate
     * button; get() throws if there is none.
     */
    boolean on() { return s.method_25396().stream().filter(c -> c instanceof class_4264).map(c -> ((class_4264) c).field_22763).findFirst().get(); }

    /**
     * The title field is the first class_342 child that is not urlField.
     */
    class_342 title() { return (class_342) s.method_25396().stream().filter(c -> c instanceof class_342 && c != s.urlField).findFirst().get(); }

    /**
     * Renders with mouse at 0,0 and delta 0, then returns the recorded strings, so tests can look
     * for the Validate label or the dots.
     */
    List<String> draw() {
        class_332 c = new class_332();
        s.method_25394(c, 0, 0, 0);
        return c.texts;
    }

    /** Job 14: fields follow the disc, Tab moves focus both ways, Escape closes screen and menu. */
    @Test
    void flow() {
        assertFalse(s.urlField.isEditable() || title().isEditable() || on());
        insert(Host.disc());
        assertTrue(s.urlField.isEditable());
        assertFalse(title().isEditable() || on());
        type("http://a");
        // The title unlocks and Validate turns on only after the URL field has text.
        assertTrue(title().isEditable() && on());
        assertTrue(draw().contains("Validate"));
        // The first Tab moves focus from the URL to the title and the second moves it back, so the
        // cycle holds these two fields.
        key(GLFW_KEY_TAB);
        assertSame(title(), s.method_25399());
        key(GLFW_KEY_TAB);
        assertSame(s.urlField, s.method_25399());
        key(GLFW_KEY_ESCAPE);
        assertNull(class_310.method_1551().field_1755);
        assertNull(h.clientPlayer.field_7512);
    }

    /** Job 14: a written disc's URL and first lore line fill the fields; a cleared URL still validates (erase). */
    @Test
    void loadsStored() {
        class_1799 d = Host.disc();
        d.method_57379(ModDataComponentTypes.DISC_URL, new DiscUrlComponent("http://a"));
        d.method_57379(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Song"), class_2561.method_43470("x"))));
        insert(d);
        assertEquals("http://a", s.urlField.method_1882());
        assertEquals("Song", title().method_1882());
        key(GLFW_KEY_TAB);
        for (int i = 0; i < 8; i++) key(GLFW_KEY_BACKSPACE);
        h.tick();
        assertEquals("", title().method_1882());
        assertTrue(on());
    }

    /** Job 14: Validate is off while the output slot is full or validation runs (status >= 2); taking the disc wipes and locks the fields. */
    @Test
    void rules() {
        insert(Host.disc());
        type("http://a");
        // Filling output slot 1 turns Validate off, and emptying it with field_8037 turns it back
        // on.
        be.method_5447(1, Host.disc());
        h.tick();
        assertFalse(on());
        be.method_5447(1, class_1799.field_8037);
        h.tick();
        assertTrue(on());
        // Property 0 is set to 2 directly, and the screen's own method_25393 is called rather than
        // h.tick(), so the button reacts to the property before any further tick.
        be.propertyDelegate.method_17391(0, 2);
        s.method_25393();
        assertFalse(on());
        h.tick();
        move(0);
        assertEquals("", s.urlField.method_1882());
        assertFalse(s.urlField.isEditable() || title().isEditable() || on());
    }

    /** Job 14: a resize rebuilds the fields with Config's current limits and puts each field's text back in its own field. */
    @Test
    void resizeKeepsTextAndRereadsLimits() {
        insert(Host.disc());
        type("http://abc");
        key(GLFW_KEY_TAB);
        type("Song");
        int limit = Config.discWriterUrlCharacterLimit;
        Config.discWriterUrlCharacterLimit = 8;
        try {
            s.method_25410(300, 200);
        } finally {
            Config.discWriterUrlCharacterLimit = limit;
        }
        assertEquals("http://a", s.urlField.method_1882());
        assertEquals("Song", title().method_1882());
        // One more typed character is refused even though Config's limit is already restored, so
        // the field keeps the limit it read when it was rebuilt.
        s.method_25395(s.urlField);
        type("x");
        assertEquals("http://a", s.urlField.method_1882());
    }

    /** Job 14: progress dots only while the preview slot holds a disc, one more every 5 ticks. */
    @Test
    void dots() {
        // No dots are drawn before slot 2 holds a disc. One dot appears after the first tick, and
        // five more ticks add a second, drawn as ". .".
        assertFalse(draw().contains("."));
        be.method_5447(2, Host.disc());
        h.tick();
        assertTrue(draw().contains("."));
        for (int i = 0; i < 5; i++) h.tick();
        assertTrue(draw().contains(". ."));
    }
}
