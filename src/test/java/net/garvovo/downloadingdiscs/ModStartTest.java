/*
 * Tests the mod's start using the example Host. The mod is loaded once into a temporary game
 * folder before any test runs, and every test then shares its registrations, event listeners,
 * config file and Config's static fields. The tests cover registration and payload codecs, the
 * external program checks at server and client start, the yt-dlp command wrapper, the config file
 * round trip, the creative tab entry and the data generator. appCheck and command run the real
 * ffmpeg, ffprobe and yt-dlp, so these programs must be on PATH for those tests to pass.
 */
package net.garvovo.downloadingdiscs;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.itemgroup.v1.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.garvovo.downloadingdiscs.apps.*;
import net.garvovo.downloadingdiscs.config.*;
import net.garvovo.downloadingdiscs.example.Host;
import net.garvovo.downloadingdiscs.network.*;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class ModStartTest {
    static Path dir;

    @BeforeAll
    static void load() throws Exception {
        // A fresh folder on each run means the single load is a first start, so config can expect
        // the default file.
        dir = Files.createTempDirectory("dd");
        Host.loadMod(dir);
    }

    static class_2960 id(String p) {
        return class_2960.method_60655("downloadingdiscs", p);
    }

    static JsonObject file(Path f) throws IOException {
        return JsonParser.parseString(Files.readString(f)).getAsJsonObject();
    }

    /** Job 1: the start registers block and item, block entity, menu, component, payloads with codecs that read back what they write, and their receivers. */
    @Test
    void registers() {
        class_2248 block = class_7923.field_41175.method_10223(id("disc_writer"));
        assertNotNull(block);
        // The block reached through the disc_writer item's method_7711 must be the registered
        // block instance itself.
        assertSame(block, ((class_1747) class_7923.field_41178.method_10223(id("disc_writer"))).method_7711());
        assertNotNull(class_7923.field_41181.method_10223(id("disc_writer_be")));
        assertNotNull(class_7923.field_41187.method_10223(id("disc_writer_screen_handler")));
        assertNotNull(class_7923.field_49658.method_10223(id("disc_url")));
        // Non-ASCII text and an empty string check that multibyte characters and zero-length
        // values both survive the codecs.
        payload(ReplaceUrlC2SPacket.ID, new ReplaceUrlC2SPacket("http://é/ü"));
        payload(ReplaceTitleC2SPacket.ID, new ReplaceTitleC2SPacket("Tïtle ♪"));
        payload(ValidateDiscC2SPacket.ID, new ValidateDiscC2SPacket(""));
    }

    @SuppressWarnings("unchecked")
    static <T extends class_8710> void payload(class_8710.class_9154<T> t, T value) {
        // The cast lets one helper encode and decode any payload through the codec registered for
        // its id.
        var codec = (class_9139<class_9129, class_8710>) PayloadTypeRegistry.playC2S().get(t.comp_2242()).codec();
        class_9129 buf = new class_9129();
        codec.encode(buf, value);
        assertEquals(value, codec.decode(buf));
        // No bytes may be left over, so decode must read exactly what encode wrote.
        assertEquals(0, buf.readableBytes());
        // false means a receiver for this id is already registered, so the mod's own receiver
        // stays and the empty one here is not installed.
        assertFalse(ServerPlayNetworking.registerGlobalReceiver(t, (p, c) -> {}));
    }

    /** Jobs 2-3: server starting checks the apps before returning; client started checks them again on its own thread. */
    @Test
    void appCheck() throws Exception {
        PrintStream err = System.err;
        var buf = new ByteArrayOutputStream();
        // The test reads the check summary from stderr, and autoflush makes each printed line
        // visible to the polling loop.
        System.setErr(new PrintStream(buf, true));
        String done = "Application check complete, 3 / 3 succeeded";
        try {
            new Host(dir.resolve("w"), "Steve").start();
            // The first summary is checked right after start returns, so the server-start check
            // must finish before start returns.
            assertTrue(buf.toString().contains(done));
            // split with limit -1 gives one more piece than there are matches, so 3 pieces means
            // two summaries. The loop waits up to 400 × 50 ms = 20 s for the client thread's
            // summary.
            for (int i = 0; i < 400 && buf.toString().split(done, -1).length < 3; i++) Thread.sleep(50);
        } finally {
            System.setErr(err);
        }
        // Exactly 3 pieces means exactly two summaries, so a third run of the check would also
        // fail.
        assertEquals(3, buf.toString().split(done, -1).length);
    }

    /** Job 3: a missing program or a failing exit fails the check. */
    @Test
    void missingApp() {
        // ExternalApp is abstract, so each case uses an anonymous subclass. The first program
        // cannot start; the second starts but exits with a nonzero code.
        assertFalse(new ExternalApp("no-such-program-xyz", "--version") {}.checkForApplication());
        assertFalse(new ExternalApp("yt-dlp", "--no-such-flag-xyz") {}.checkForApplication());
    }

    static CompletableFuture<List<String>> run(String arg) {
        var f = new CompletableFuture<List<String>>();
        var lines = new ArrayList<String>();
        new YTDLPApp().executeCommand("t", arg).subscribe("x").onOutput(lines::add)
                .onError(e -> f.completeExceptionally(new Exception(e))).onComplete(() -> f.complete(lines)).start();
        return f;
    }

    /** Job 3 (yt-dlp command): output lines then onComplete; a failing exit reaches onError with the last error line. */
    @Test
    void command() throws Exception {
        List<String> out = run("--version").get(30, SECONDS);
        assertEquals(1, out.size());
        // --version must give a single line that starts with three dot-separated numbers.
        assertTrue(out.get(0).matches("\\d+\\.\\d+\\.\\d+.*"), out.get(0));
        var e = assertThrows(ExecutionException.class, () -> run("--no-such-flag-xyz").get(30, SECONDS));
        // The cause's message ends with the last stderr line, which onError adds after the exit
        // code.
        assertTrue(e.getCause().getMessage().contains("no such option: --no-such-flag-xyz"), e.getCause().getMessage());
    }

    /** Job 4: first start writes the defaults; an edited file loads on the next start and is rewritten whole; a broken one changes nothing. */
    @Test
    void config() throws Exception {
        Path f = dir.resolve("config/downloadingdiscs.json");
        JsonObject json = file(f);
        // Comparing the whole toString also checks key order, which is the order writeConfigToFile
        // adds the keys.
        assertEquals("{\"discWriterOutput\":\"on_complete\",\"discWriterMinimumPermissionLevel\":0,\"downloadedAudioBitrateKbps\":128,"
                + "\"connectionAttemptTimeoutSeconds\":10,\"downloadTimeoutMinutes\":5,\"discWriterUrlCharacterLimit\":256,"
                + "\"discWriterTitleCharacterLimit\":64,\"ytDlpArgs\":\"\"}", json.toString());
        json.addProperty("discWriterOutput", "all");
        json.addProperty("downloadTimeoutMinutes", 7);
        // A string where a number belongs and a removed key must each keep the old value, while
        // the two valid edits must apply.
        json.addProperty("downloadedAudioBitrateKbps", "x");
        json.remove("discWriterUrlCharacterLimit");
        Files.writeString(f, json.toString());
        DownloadingDiscsMod.loadConfig();
        assertEquals(DiscWriterOutputOption.ALL, Config.discWriterOutput);
        assertEquals(7, Config.downloadTimeoutMinutes);
        assertEquals(128, Config.downloadedAudioBitrateKbps);
        assertEquals(256, Config.discWriterUrlCharacterLimit);
        json = file(f);
        // The file has 8 keys again, because the rewrite restored the removed key with its current
        // value.
        assertEquals(8, json.size());
        assertEquals(256, json.get("discWriterUrlCharacterLimit").getAsInt());
        Files.writeString(f, "{oops");
        Config.loadConfigFromFile();
        // The value 7 from the previous load is still there, so the broken file changed nothing.
        assertEquals(7, Config.downloadTimeoutMinutes);
    }

    /** Job 16: the disc writer lands right after the jukebox in the functional tab. */
    @Test
    void creativeTab() {
        // The list holds two stacks before the event fires, and the writer must be inserted
        // between them at index 1.
        List<class_1799> l = new ArrayList<>(List.of(new class_1799(class_2246.field_10223), new class_1799(class_2246.field_33509)));
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).invoker().modifyEntries(new FabricItemGroupEntries(l));
        assertEquals(3, l.size());
        assertSame(class_7923.field_41178.method_10223(id("disc_writer")), l.get(1).method_7909());
    }

    /** Job 17: the datagen entrypoint adds no providers. */
    @Test
    void datagen() {
        var g = new FabricDataGenerator();
        new DownloadingDiscsDataGenerator().onInitializeDataGenerator(g);
        assertTrue(g.getProviders().isEmpty());
    }
}
