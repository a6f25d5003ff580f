/*
 * End-to-end tests of the disc writer: URL and title typed in the screen, the download,
 * registration in the audio player's storage, messages to the player, and the block's status.
 * boot() makes a one-second sine mp3 with ffmpeg and serves it from a local HttpServer for paths
 * ending in .mp3, with HTML otherwise, while counting GETs per path and recording User-Agent
 * headers. One Host world is started and shared by all tests. validate() places a new writer,
 * inserts a disc, types the URL and title, and press() clicks Validate and ticks until a result
 * appears.
 */
package net.garvovo.downloadingdiscs.util;

import static de.maxhenkel.audioplayer.AudioPlayerMod.SERVER_CONFIG;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import de.maxhenkel.audioplayer.audioloader.AudioStorageManager;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.garvovo.downloadingdiscs.block.custom.DiscWriterBlock;
import net.garvovo.downloadingdiscs.block.entity.custom.DiscWriterBlockEntity;
import net.garvovo.downloadingdiscs.component.DiscUrlComponent;
import net.garvovo.downloadingdiscs.component.ModDataComponentTypes;
import net.garvovo.downloadingdiscs.config.Config;
import net.garvovo.downloadingdiscs.config.DiscWriterOutputOption;
import net.garvovo.downloadingdiscs.example.Host;
import net.garvovo.downloadingdiscs.screen.custom.DiscWriterScreenHandler;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;

class ValidationTest {
    /**
     * game is the mod's game directory and save is its world folder w, under which
     * audio_player_data and downloading_discs_downloads are checked.
     */
    static Path game, save;
    static HttpServer srv;
    static String web;
    /** Nothing listens on port 1. */
    static final String DEAD = "http://127.0.0.1:1/x.mp3";
    /**
     * GET count per request path, with HEAD requests excluded, used to tell whether a known URL
     * was downloaded again.
     */
    static final Map<String, Integer> gets = new ConcurrentHashMap<>();
    /**
     * Every User-Agent value seen; String.valueOf stores a missing header as the text null.
     */
    static final Set<String> agents = ConcurrentHashMap.newKeySet();
    static Host h;
    /**
     * Screen opened by the latest open(), shared by type, key and press.
     */
    static class_437 s;
    /**
     * Next x position for a writer; it only grows, so each open() places a new block.
     */
    static int x;

    @BeforeAll
    static void boot() throws Exception {
        game = Files.createTempDirectory("dd");
        save = game.resolve("w");
        Host.loadMod(game);
        Path mp3 = game.resolve("s.mp3");
        // waitFor blocks until ffmpeg exits, so the file is complete before it is read.
        new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", mp3.toString())
                .inheritIO().start().waitFor();
        byte[] audio = Files.readAllBytes(mp3);
        // Port 0 lets the system choose a free port, and web is built from the port actually
        // bound.
        srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        srv.createContext("/", e -> {
            String p = e.getRequestURI().getPath();
            boolean mp = p.endsWith(".mp3"), head = e.getRequestMethod().equals("HEAD");
            byte[] b = mp ? audio : "<html>#garbage".getBytes();
            if (!head) gets.merge(p, 1, Integer::sum);
            agents.add(String.valueOf(e.getRequestHeaders().getFirst("User-Agent")));
            e.getResponseHeaders().set("Content-Type", mp ? "audio/mpeg" : "text/html");
            // For HEAD, a length of -1 sends headers with no body, and nothing is written below.
            e.sendResponseHeaders(200, head ? -1 : b.length);
            if (!head) e.getResponseBody().write(b);
            e.close();
        });
        srv.start();
        web = "http://127.0.0.1:" + srv.getAddress().getPort() + "/";
        h = new Host(save, "Steve");
        // The world starts once for every test, while down() stops only the HTTP server.
        h.start();
    }

    @AfterAll
    static void down() {
        srv.stop(0);
    }

    /** Job 9: URL and title typed in the screen build the server's output disc; a blank URL clears them. */
    @Test
    void typedFieldsReachServer() {
        // No Validate press here: the handler's outputStack is read as the fields change, so the
        // disc is built while typing.
        open();
        type("http://a/b");
        class_1799 o = ((DiscWriterScreenHandler) h.player.field_7512).outputStack;
        assertEquals("http://a/b", url(o));
        assertTrue(o.method_58694(class_9334.field_56400).comp_3601().contains(class_9334.field_52175));
        // With no title typed, the lore falls back to the no_title text with the player name Steve
        // as its argument.
        assertEquals(class_2561.method_43469("container.downloadingdiscs.disc_writer.no_title", "Steve").getString(), lore(o));
        key(GLFW_KEY_TAB);
        type("Tune");
        assertEquals("Tune", lore(((DiscWriterScreenHandler) h.player.field_7512).outputStack));
        key(GLFW_KEY_TAB);
        for (int i = 0; i < 10; i++) key(GLFW_KEY_BACKSPACE);
        h.tick();
        o = ((DiscWriterScreenHandler) h.player.field_7512).outputStack;
        assertFalse(o.method_57826(ModDataComponentTypes.DISC_URL));
        assertTrue(o.method_7960() || !o.method_57826(class_9334.field_49632));
    }

    /** Job 10: a new URL is downloaded, registered and written to the disc; option ALL adds the reached line. */
    @Test
    void validatesNewUrl() throws Exception {
        String u = web + "new.mp3";
        // ALL holds only for this test, and finally restores ON_COMPLETE, the value the other
        // tests start from.
        Config.discWriterOutput = DiscWriterOutputOption.ALL;
        try {
            var be = validate(u, "Song");
            class_1799 d = be.method_5438(1);
            UUID id = sound(d).orElseThrow();
            assertEquals(List.of(t("valid_url"), t("registration_success", u)), said());
            assertEquals(u, url(d));
            assertEquals("Song", lore(d));
            // In these tests, status 3 follows a success and 4 follows a failure.
            assertEquals(3, status(be));
            // The registered copy is named by the disc's CustomSound uuid under the save's
            // audio_player_data.
            assertTrue(Files.exists(save.resolve("audio_player_data/" + id + ".mp3")));
            assertTrue(AudioStorageManager.instance().getFileMetadataManager().getMetadata(id).isPresent());
        } finally {
            Config.discWriterOutput = DiscWriterOutputOption.ON_COMPLETE;
        }
    }

    /** Job 10: which messages each output option sends, on success, on failure and for a known URL whose files are gone. */
    @Test
    void outputOptionChoosesMessages() throws Exception {
        try {
            Config.discWriterOutput = DiscWriterOutputOption.NONE;
            // With NONE, neither this success nor the failure on DEAD below sends any message.
            assertEquals(3, status(validate(web + "quiet.mp3", "")));
            assertEquals(List.of(), h.player.messages);
            validate(DEAD, "");
            assertEquals(List.of(), h.player.messages);
            String loud = web + "loud.mp3";
            Config.discWriterOutput = DiscWriterOutputOption.ON_COMPLETE;
            UUID id = sound(validate(loud, "").method_5438(1)).orElseThrow();
            assertEquals(List.of(t("registration_success", loud)), said());
            // Removing both the registered and the downloaded copy leaves the URL known but its
            // files gone, so under ALL the next run reports already_attempted, not_registered and
            // file_missing before registration_success.
            Files.delete(save.resolve("audio_player_data/" + id + ".mp3"));
            Files.delete(save.resolve("downloading_discs_downloads/" + id + ".mp3"));
            Config.discWriterOutput = DiscWriterOutputOption.ALL;
            validate(loud, "");
            assertEquals(List.of(t("already_attempted", loud), t("not_registered", loud), t("file_missing"), t("registration_success", loud)), said());
        } finally {
            Config.discWriterOutput = DiscWriterOutputOption.ON_COMPLETE;
        }
    }

    /** Job 10: user yt-dlp arguments reach yt-dlp, but those that would move, rename, convert or run the output are skipped. */
    @Test
    void unsafeYtDlpArgsSkipped() throws Exception {
        Path evil = game.resolve("evil.mp3");
        // -o and the path are joined with no space. Of all these options, only --user-agent must
        // take effect, which the server sees as dd-test, while the file still lands under
        // downloading_discs_downloads by uuid and evil.mp3 is never written.
        Config.ytDlpArgs = "-o" + evil + " -P" + game + " --paths=" + game + " --audio-format=wav --exec=false --user-agent dd-test";
        try {
            UUID id = sound(validate(web + "args.mp3", "").method_5438(1)).orElseThrow();
            assertTrue(Files.exists(save.resolve("downloading_discs_downloads/" + id + ".mp3")));
            assertFalse(Files.exists(evil));
            assertTrue(agents.contains("dd-test"), agents::toString);
        } finally {
            Config.ytDlpArgs = "";
        }
    }

    /** Job 10: an unreachable URL, a page yt-dlp cannot read, a too-large and a too-long file fail: message, status 4, erased disc. */
    @Test
    void failuresEraseDisc() throws Exception {
        // The dead port fails with invalid_url, and the HTML page fails with download_failed.
        fails(DEAD, "invalid_url");
        fails(web + "page", "download_failed");
        long max = SERVER_CONFIG.maxUploadSize.get();
        // A 10-byte maximum makes the one-second mp3 too large, and the old size is restored in
        // finally.
        SERVER_CONFIG.maxUploadSize.set(10L);
        try {
            fails(web + "big.mp3", "download_failed");
        } finally {
            SERVER_CONFIG.maxUploadSize.set(max);
        }
        // A maximum duration of 0 rejects the one-second file; finally sets the value to -1.
        SERVER_CONFIG.maxMusicDiscDuration.set(0);
        try {
            fails(web + "long.mp3", "download_failed");
        } finally {
            SERVER_CONFIG.maxMusicDiscDuration.set(-1);
        }
    }

    /** Job 11 (issue 7): a known URL reuses its uuid: already registered, registered again from the download, downloaded again. */
    @Test
    void knownUrlReused() throws Exception {
        String u = web + "again.mp3";
        UUID id = sound(validate(u, "").method_5438(1)).orElseThrow();
        Path reg = save.resolve("audio_player_data/" + id + ".mp3"), dl = save.resolve("downloading_discs_downloads/" + id + ".mp3");
        // n is the GET count after the first download, and later checks compare against it to see
        // whether the server was hit again.
        int n = gets.get("/again.mp3");
        again(u, id, "already_registered");
        Files.delete(reg);
        // With only the registered copy deleted, registration is redone from the kept download, so
        // gets stays at n.
        again(u, id, "registration_success");
        assertTrue(Files.exists(reg));
        assertEquals(n, gets.get("/again.mp3"));
        Files.delete(reg);
        Files.delete(dl);
        // With both copies deleted, the file is fetched again, yet the disc keeps the same uuid.
        again(u, id, "registration_success");
        assertTrue(Files.exists(reg) && Files.exists(dl));
        assertTrue(gets.get("/again.mp3") > n);
    }

    /** Job 12: a written disc validated with its URL cleared in the screen loses its sound, URL and lore; a disc validated before any edit is erased too. */
    @Test
    void blankUrlErases() throws Exception {
        String u = web + "erase.mp3";
        var be = validate(u, "Old");
        assertTrue(sound(be.method_5438(1)).isPresent());
        // These two quick-moves take the written disc from output slot 1 and put it back into the
        // writer, so its stored URL can be cleared in the screen.
        click(1);
        click(38);
        key(GLFW_KEY_TAB);
        // After Tab moves focus to the URL field, one backspace per character of u empties it.
        for (int i = 0; i < u.length(); i++) key(GLFW_KEY_BACKSPACE);
        h.tick();
        class_1799 d = press(be).method_5438(1);
        assertEquals(t("disc_erased"), last());
        assertFalse(sound(d).isPresent());
        assertFalse(d.method_57826(ModDataComponentTypes.DISC_URL));
        assertFalse(d.method_57826(class_9334.field_49632));
        // A fresh writer pressed with a blank disc and nothing typed also ends erased, with status
        // 4.
        assertEquals(4, status(press(open())));
        assertEquals(t("disc_erased"), last());
    }

    /** Job 13: the audio map is written after a new URL and on world unload, and read on world load; a missing, empty or broken file loads empty. */
    @Test
    void audioMapPersists() throws Exception {
        String u = web + "map.mp3";
        UUID id = sound(validate(u, "").method_5438(1)).orElseThrow();
        // The file maps uuid strings to URLs inside a downloadedAudioMap object, as mapped() reads
        // it.
        Path m = save.resolve("downloading_discs_downloads/downloaded_audio_map.json");
        assertEquals(u, mapped(m, id));
        Files.delete(m);
        // The file was deleted first, so finding it again after stop() shows that unloading the
        // world writes it.
        h.stop();
        assertEquals(u, mapped(m, id));
        // Loading a different world directory leaves a map without this URL.
        load(game.resolve("other"));
        assertFalse(DownloadableAudioMapManager.isURLPresent(u));
        load(save);
        assertTrue(DownloadableAudioMapManager.isURLPresent(u));
        String good = Files.readString(m);
        // An empty file loads as an empty map. The good text is then reloaded so that the
        // broken-JSON case starts from a map that holds the URL.
        Files.writeString(m, "");
        load(save);
        assertFalse(DownloadableAudioMapManager.isURLPresent(u));
        Files.writeString(m, good);
        load(save);
        Files.writeString(m, "{\"downloadedAudioMap\": {oops");
        load(save);
        assertFalse(DownloadableAudioMapManager.isURLPresent(u));
    }

    /**
     * Builds a class_3218 on a new MinecraftServer rooted at dir and fires the LOAD event for it
     * directly.
     */
    static void load(Path dir) {
        var w = new class_3218(new MinecraftServer(dir));
        ServerWorldEvents.LOAD.invoker().onWorldLoad(w.method_8503(), w);
    }

    /**
     * A failure must show the key's message with u as its argument, status 4, and a disc with
     * neither a sound nor a URL.
     */
    void fails(String u, String key) throws Exception {
        var be = validate(u, "T");
        class_1799 d = be.method_5438(1);
        assertEquals(t(key, u), last());
        assertEquals(4, status(be));
        assertFalse(sound(d).isPresent());
        assertFalse(d.method_57826(ModDataComponentTypes.DISC_URL));
    }

    /**
     * The uuid must match the earlier one, and the last message must be the key's text with u.
     */
    void again(String u, UUID id, String key) throws Exception {
        assertEquals(id, sound(validate(u, "").method_5438(1)).orElseThrow());
        assertEquals(t(key, u), last());
    }

    DiscWriterBlockEntity open() {
        class_2338 p = new class_2338(x++, 64, 0);
        h.place("disc_writer", p);
        // A blank disc goes into inventory slot 0, and click(30) quick-moves it into the writer.
        h.player.method_31548().method_5447(0, Host.disc());
        s = h.use(p);
        click(30);
        return (DiscWriterBlockEntity) h.world.method_8321(p);
    }

    /**
     * Messages are cleared first, so said() and last() see only this validation.
     */
    DiscWriterBlockEntity validate(String u, String title) throws Exception {
        h.player.messages.clear();
        var be = open();
        type(u);
        key(GLFW_KEY_TAB);
        type(title);
        return press(be);
    }

    DiscWriterBlockEntity press(DiscWriterBlockEntity be) throws Exception {
        ((class_4264) s.method_25396().stream().filter(c -> c instanceof class_4264).findFirst().orElseThrow())
                .method_25306(new class_11908(GLFW_KEY_ENTER, 0, 0));
        // Polls every 50 ms, at most 1200 times (about a minute), until output slot 1 holds a disc
        // and slot 2 is empty; if the limit runs out, the loop just ends and the caller's
        // assertions decide.
        for (int i = 0; i < 1200 && (be.method_5438(1).method_7960() || !be.method_5438(2).method_7960()); i++) {
            Thread.sleep(50);
            h.tick();
        }
        // One more pause and tick before returning, so status and messages are read one tick after
        // the disc appeared.
        Thread.sleep(100);
        h.tick();
        return be;
    }

    void click(int slot) {
        h.player.field_7512.method_7593(slot, 0, class_1713.QUICK_MOVE, h.player);
        h.tick();
    }

    void type(String text) {
        // Sends one event per code point, unlike chars() in DiscWriterScreenTest, which splits
        // characters outside the basic plane into two events.
        text.codePoints().forEach(c -> s.method_25400(new class_11905(c, 0)));
        h.tick();
    }

    void key(int k) {
        s.method_25404(new class_11908(k, 0, 0));
    }

    int status(DiscWriterBlockEntity be) {
        // DISC_STATUS is read from the block state at the writer's position.
        return h.world.method_8320(be.method_11016()).method_11654(DiscWriterBlock.DISC_STATUS);
    }

    List<String> said() {
        return h.player.messages.stream().map(class_2561::getString).toList();
    }

    String last() {
        var m = h.player.messages;
        // Throws IndexOutOfBoundsException if no message was sent.
        return m.get(m.size() - 1).getString();
    }

    static String t(String key, Object... args) {
        return class_2561.method_43469("message.downloadingdiscs." + key, args).getString();
    }

    static Optional<UUID> sound(class_1799 d) {
        // Empty when the disc stores no CustomSound uuid.
        return d.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461().method_67491("CustomSound", class_4844.field_25122);
    }

    static String url(class_1799 d) {
        return ((DiscUrlComponent) d.method_58694(ModDataComponentTypes.DISC_URL)).url();
    }

    static String lore(class_1799 d) {
        return ((class_9290) d.method_58694(class_9334.field_49632)).comp_2400().get(0).getString();
    }

    static String mapped(Path m, UUID id) throws Exception {
        // Gson's get returns null for an id that is missing from the map, so getAsString then
        // throws.
        return JsonParser.parseString(Files.readString(m)).getAsJsonObject().getAsJsonObject("downloadedAudioMap").get(id.toString()).getAsString();
    }
}
