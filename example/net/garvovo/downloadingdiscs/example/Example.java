// The start: one player writes one disc, as a player would in the game.
package net.garvovo.downloadingdiscs.example;

import java.nio.file.Path;

import net.garvovo.downloadingdiscs.block.custom.DiscWriterBlock;
import net.garvovo.downloadingdiscs.component.ModDataComponentTypes;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_4264;
import net.minecraft.class_437;
import net.minecraft.class_4844;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.lwjgl.glfw.GLFW;

/**
 * Usage: Example URL [TITLE] [GAME_DIR]. Places a disc writer, puts a music disc in it, types the
 * URL and title into its screen, presses Validate and prints what the player sees.
 */
public class Example {
    /**
     * Missing arguments leave the URL and title empty and the game folder at run; an empty URL is
     * still typed and validated like any other.
     */
    public static void main(String[] args) throws Exception {
        String url = args.length > 0 ? args[0] : "";
        String title = args.length > 1 ? args[1] : "";
        Path gameDir = Path.of(args.length > 2 ? args[2] : "run");
        // The mod's entrypoints run before the Host exists, so the config folder is set and place
        // can find the disc_writer item by its id.
        Host.loadMod(gameDir);
        Host host = new Host(gameDir.resolve("saves/world"), "Steve");
        host.start();

        class_2338 pos = new class_2338(0, 64, -1);
        host.place("disc_writer", pos);
        host.player.method_31548().method_5447(0, Host.disc());
        // use returns a screen only when a new menu opened on the server; it may be null, and the
        // calls on screen below assume it is not.
        class_437 screen = host.use(pos);
        // Shift-click the disc from the first hotbar slot (menu slot 30) into the writer.
        host.player.field_7512.method_7593(30, 0, class_1713.QUICK_MOVE, host.player);
        host.tick();

        type(screen, url);
        host.tick();
        // Tab is pressed between the two type calls, so the title is typed after focus moves on
        // from wherever the URL went.
        screen.method_25404(new class_11908(GLFW.GLFW_KEY_TAB, 0, 0));
        type(screen, title);
        host.tick();
        // The first child of type class_4264 is taken as the Validate button; orElseThrow ends the
        // run if the screen has none.
        class_4264 validate = (class_4264) screen.method_25396().stream().filter(c -> c instanceof class_4264).findFirst().orElseThrow();
        validate.method_25306(new class_11908(GLFW.GLFW_KEY_ENTER, 0, 0));

        var entity = (net.garvovo.downloadingdiscs.block.entity.custom.DiscWriterBlockEntity) host.world.method_8321(pos);
        // Ticks every 50 ms while slot 1 is empty or slot 2 is filled, giving up after 6000
        // rounds: 6000 × 50 ms is five minutes of sleep, plus tick time.
        for (int i = 0; i < 6000 && (entity.method_5438(1).method_7960() || !entity.method_5438(2).method_7960()); i++) {
            Thread.sleep(50);
            host.tick();
        }
        // A final tick runs any server tasks queued during the last round before the results are
        // read.
        host.tick();

        host.player.messages.forEach(m -> System.out.println("Message: " + m.getString()));
        class_1799 disc = entity.method_5438(1);
        System.out.println("Disc URL: " + disc.method_58694(ModDataComponentTypes.DISC_URL));
        System.out.println("Disc lore: " + disc.method_58695(class_9334.field_49632, null));
        // A disc without this component falls back to class_9279.field_49302, so a disc with no
        // CustomSound prints none instead of failing.
        class_2487 data = disc.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        System.out.println("CustomSound: " + data.method_67491("CustomSound", class_4844.field_25122).map(Object::toString).orElse("none"));
        System.out.println("disc_status: " + host.world.method_8320(pos).method_11654(DiscWriterBlock.DISC_STATUS));
        host.stop();
        // System.exit ends the JVM even if non-daemon threads are still running.
        System.exit(0);
    }

    static void type(class_437 screen, String text) {
        // Each code point, not each char, becomes one event, so characters outside the basic plane
        // arrive whole.
        text.codePoints().forEach(c -> screen.method_25400(new class_11905(c, 0)));
    }
}
