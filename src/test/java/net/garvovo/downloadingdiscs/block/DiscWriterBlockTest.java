/*
 * Tests the disc writer block on a fresh Host world for each test, placed at POS by a player given
 * a set facing. Tests fill slots directly on the block entity or move items with menu clicks, then
 * tick and read the results from several places. These are the block state's DISC_STATUS, the
 * property delegate, the player's hotbar, and the world's recorded sounds, particles and dropped
 * items. Block entity slots 0, 1 and 2 are the input, output and preview, and menu slots 30 and 31
 * are hotbar slots 0 and 1.
 */
package net.garvovo.downloadingdiscs.block;

import static net.garvovo.downloadingdiscs.block.custom.DiscWriterBlock.DISC_STATUS;
import static net.garvovo.downloadingdiscs.block.custom.DiscWriterBlock.FACING;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.garvovo.downloadingdiscs.block.entity.custom.DiscWriterBlockEntity;
import net.garvovo.downloadingdiscs.component.DiscUrlComponent;
import net.garvovo.downloadingdiscs.component.ModDataComponentTypes;
import net.garvovo.downloadingdiscs.example.Host;
import net.garvovo.downloadingdiscs.screen.custom.DiscWriterScreenHandler;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class DiscWriterBlockTest {
    static Path dir;
    static final class_2338 POS = new class_2338(0, 64, -1);
    Host host;
    DiscWriterBlockEntity be;

    @BeforeAll
    static void load() throws Exception {
        // The mod loads once per class, and each test's world gets its own subfolder so saves
        // never mix.
        dir = Files.createTempDirectory("dd-t3");
        Host.loadMod(dir);
    }

    @BeforeEach
    void place() throws Exception {
        host = new Host(Files.createTempDirectory(dir, "w"), "Steve");
        // The facing is set before place because the test then expects the block at field_11039
        // while the player faces field_11034.
        host.player.setFacing(class_2350.field_11034);
        host.place("disc_writer", POS);
        be = (DiscWriterBlockEntity) host.world.method_8321(POS);
    }

    int status() {
        return host.world.method_8320(POS).method_11654(DISC_STATUS);
    }

    class_1799 urlDisc() {
        class_1799 d = Host.disc();
        // The DISC_URL component tells the two output states apart: a URL disc gives status 3, and
        // a plain disc gives 4.
        d.method_57379(ModDataComponentTypes.DISC_URL, new DiscUrlComponent("http://127.0.0.1/a.mp3"));
        return d;
    }

    void click(int slot, class_1713 type) {
        host.player.field_7512.method_7593(slot, 0, type, host.player);
    }

    class_1799 hotbar(int i) {
        return host.player.method_31548().method_5438(i);
    }

    /** Job 6: the placed writer faces the player and starts at status 0. */
    @Test
    void placementFacesPlayer() {
        assertEquals(class_2350.field_11039, host.world.method_8320(POS).method_11654(FACING));
        assertEquals(0, status());
    }

    /** Job 6: each tick maps every combination of slot contents to disc_status, first match winning. */
    @Test
    void tickMapsSlotsToStatus() {
        // Covers all 2 × 3 × 2 = 12 combinations, with every slot set again before each tick.
        for (int in = 0; in < 2; in++) for (int out = 0; out < 3; out++) for (int pre = 0; pre < 2; pre++) {
            be.method_5447(0, in == 1 ? Host.disc() : class_1799.field_8037);
            be.method_5447(1, out == 2 ? urlDisc() : out == 1 ? Host.disc() : class_1799.field_8037);
            be.method_5447(2, pre == 1 ? Host.disc() : class_1799.field_8037);
            host.tick();
            // The first match wins: the input, then the output (a URL disc before a plain one),
            // then the preview. For example, in=0, out=1, pre=1 expects 4, because the output
            // outranks the preview.
            int want = in == 1 ? 1 : out == 2 ? 3 : out == 1 ? 4 : pre == 1 ? 2 : 0;
            assertEquals(want, status(), in + "," + out + "," + pre);
            // The delegate's property 0 must equal the block state's status after the same tick.
            assertEquals(want, be.propertyDelegate.method_17390(0));
        }
    }

    /** Job 6: at status 2 the client tick plays the sound about one tick in ten and spawns two particles; never otherwise. */
    @Test
    void clientShowsStatusTwo() {
        // random is fixed so the sound's chance is settled: per the asserts, 0.05 plays it and 0.5
        // does not.
        host.clientWorld.random = () -> 0.05;
        host.clientWorld.tick();
        assertEquals(List.of(), host.clientWorld.sounds);
        assertEquals(List.of(), host.clientWorld.particles);
        be.method_5447(2, Host.disc());
        // Only the server world tick updates the status. The client world sees it because it
        // shares the server world's blocks.
        host.world.tick();
        host.clientWorld.tick();
        assertEquals(1, host.clientWorld.sounds.size());
        assertEquals(2, host.clientWorld.particles.size());
        host.clientWorld.random = () -> 0.5;
        host.clientWorld.tick();
        assertEquals(1, host.clientWorld.sounds.size());
        // The sound count stays at 1 while particles rise by two, so particles come on every
        // status-2 tick and the sound only on some.
        assertEquals(4, host.clientWorld.particles.size());
    }

    /** Job 7: using the writer opens its menu; another player is told who holds it until it is closed. */
    @Test
    void useOpensMenuAndRefusesSecondUser() {
        assertNotNull(host.use(POS));
        assertInstanceOf(DiscWriterScreenHandler.class, host.player.field_7512);
        class_3222 alex = new class_3222(host.world, "Alex");
        // Alex uses the block directly on the server without Host.use, so no client screen is
        // built for him.
        host.world.method_8320(POS).method_55780(host.world, alex, new class_3965(POS));
        assertFalse(alex.field_7512 instanceof DiscWriterScreenHandler);
        // The refusal message must name the player who holds the menu.
        assertTrue(alex.messages.get(0).getString().contains("Steve"), alex.messages.toString());
        // After this call Alex's use opens the menu, so the call must release Steve's hold.
        host.player.method_7346();
        host.world.method_8320(POS).method_55780(host.world, alex, new class_3965(POS));
        assertInstanceOf(DiscWriterScreenHandler.class, alex.field_7512);
    }

    /** TinyInventory: a disc put in the input is read back through the handler, survives save and load, and drops when the block is replaced. */
    @Test
    void inventoryReadSavedAndDropped() {
        host.use(POS);
        host.player.method_31548().method_5447(0, Host.disc());
        click(30, class_1713.QUICK_MOVE);
        // Menu slot 0 reads the disc from block entity slot 0.
        class_1799 disc = host.player.field_7512.method_7611(0).method_7677();
        assertTrue(disc.method_57826(class_9334.field_52175));
        DiscWriterBlockEntity loaded = new DiscWriterBlockEntity(POS, host.world.method_8320(POS));
        // be is saved and its data loaded into a new entity at the same position, with null as the
        // second argument both times.
        loaded.method_58690(be.method_38244(null), null);
        assertTrue(class_1799.method_31577(disc, loaded.method_5438(0)));
        // Replacing the block with field_10124's default state must drop the disc and remove the
        // block entity.
        host.world.method_8652(POS, class_2246.field_10124.method_9564(), 3);
        assertEquals(List.of(disc), host.world.droppedItems);
        assertNull(host.world.method_8321(POS));
    }

    /** Job 8: shift-click moves a disc into the input and back and takes the output, each resetting status; the preview stays put. */
    @Test
    void shiftClickInAndOut() {
        host.use(POS);
        host.player.method_31548().method_5447(0, Host.disc());
        click(30, class_1713.QUICK_MOVE);
        assertTrue(hotbar(0).method_7960());
        assertFalse(be.method_5438(0).method_7960());
        host.tick();
        assertEquals(1, be.propertyDelegate.method_17390(0));
        click(0, class_1713.QUICK_MOVE);
        assertTrue(be.method_5438(0).method_7960());
        // The disc returns to hotbar slot 8, not the emptied slot 0, so the move back fills player
        // slots from the end.
        assertFalse(hotbar(8).method_7960());
        // The status is 0 with no tick in between, so the move itself resets it.
        assertEquals(0, be.propertyDelegate.method_17390(0));
        be.method_5447(1, urlDisc());
        host.tick();
        click(1, class_1713.QUICK_MOVE);
        assertTrue(be.method_5438(1).method_7960());
        // This move lands in slot 7 because slot 8 still holds the first disc.
        assertTrue(hotbar(7).method_57826(ModDataComponentTypes.DISC_URL));
        assertEquals(0, be.propertyDelegate.method_17390(0));
        be.method_5447(2, Host.disc());
        click(2, class_1713.QUICK_MOVE);
        // A shift-click on the preview slot must leave its disc in place.
        assertFalse(be.method_5438(2).method_7960());
    }

    /** Job 8: the input takes only jukebox discs and only while output and preview are empty; output and preview take nothing. */
    @Test
    void slotsRefuseInserts() {
        host.use(POS);
        // Hotbar 0 holds an item that is not a disc, and hotbar 1 holds a music disc.
        host.player.method_31548().method_5447(0, new class_1799(class_2246.field_10223));
        host.player.method_31548().method_5447(1, Host.disc());
        // The item must stay in the hotbar, because the input takes only jukebox discs.
        click(30, class_1713.QUICK_MOVE);
        assertFalse(hotbar(0).method_7960());
        for (int full = 1; full <= 2; full++) {
            be.method_5447(full, Host.disc());
            // With the output (full=1) and then the preview (full=2) filled, the disc must stay in
            // hotbar 1. Slot 3 - full, the other empty writer slot, must stay empty too.
            click(31, class_1713.QUICK_MOVE);
            assertFalse(hotbar(1).method_7960(), "slot " + full);
            assertTrue(be.method_5438(0).method_7960());
            assertTrue(be.method_5438(3 - full).method_7960());
            be.method_5447(full, class_1799.field_8037);
        }
        be.method_5447(0, Host.disc());
        // With the input itself filled, the disc has nowhere to go in the writer.
        click(31, class_1713.QUICK_MOVE);
        assertFalse(hotbar(1).method_7960());
        assertTrue(be.method_5438(1).method_7960() && be.method_5438(2).method_7960());
    }

    /** Job 8: taking the output disc resets status to 0 and plays the take sound. */
    @Test
    void takingOutputResetsStatus() {
        host.use(POS);
        be.method_5447(1, urlDisc());
        host.tick();
        assertEquals(3, status());
        // A plain pickup, not only a shift-click, must reset the status and play the take sound.
        click(1, class_1713.PICKUP);
        assertTrue(host.player.field_7512.getCursorStack().method_57826(ModDataComponentTypes.DISC_URL));
        assertEquals(0, be.propertyDelegate.method_17390(0));
        // Exactly one sound is recorded, named by its id string.
        assertEquals(List.of("minecraft:field_17481"), host.world.sounds);
    }
}
