// The host's part, as Fabric Loader and Minecraft would play it: not part of the mod.
package net.garvovo.downloadingdiscs.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3929;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.minecraft.class_9793;
import net.minecraft.server.MinecraftServer;

/**
 * One integrated game: a server world with its player, and a client world and player sharing
 * that world's blocks, as a single-player game does.
 */
public class Host {
    /** A vanilla-like music disc: one per stack, playable in a jukebox. */
    public static final class_1792 MUSIC_DISC = new class_1792(new class_1792.class_1793().method_7889(1)
            .method_57349(class_9334.field_52175, new class_9793(class_2960.method_60655("minecraft", "13"))));

    public final MinecraftServer server;
    public final class_3218 world;
    public final class_1937 clientWorld;
    public final class_3222 player;
    public final class_746 clientPlayer;

    /** Points the loader's config folder into the game folder, then runs the mod's main and client entrypoints. */
    public static void loadMod(Path gameDir) throws Exception {
        FabricLoader.setConfigDir(gameDir.resolve("config"));
        JsonObject mod;
        try (InputStreamReader reader = new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (var name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (var name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    public Host(Path saveDir, String playerName) throws IOException {
        Files.createDirectories(saveDir);
        server = new MinecraftServer(saveDir);
        world = new class_3218(server);
        clientWorld = new class_1937(null, true, world);
        player = new class_3222(world, playerName);
        clientPlayer = new class_746(clientWorld, playerName);
        class_310.method_1551().field_1724 = clientPlayer;
        ClientPlayNetworking.setServerPlayer(player);
    }

    /** Server starting, client started, then the world loads. */
    public void start() {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(class_310.method_1551());
        ServerWorldEvents.LOAD.invoker().onWorldLoad(server, world);
    }

    public void stop() {
        ServerWorldEvents.UNLOAD.invoker().onWorldUnload(server, world);
    }

    /** The player places a disc writer from its item at pos. */
    public void place(String itemId, class_2338 pos) {
        class_1747 item = (class_1747) class_7923.field_41178.method_10223(class_2960.method_60655("downloadingdiscs", itemId));
        item.method_7712(new class_1750(world, player, pos));
    }

    /**
     * The player uses the block at pos; when a menu opens on the server, the client builds its
     * handler from the menu's opening data and opens the screen registered for it.
     */
    @SuppressWarnings("unchecked")
    public class_437 use(class_2338 pos) {
        class_1703 before = player.field_7512;
        world.method_8320(pos).method_55780(world, player, new class_3965(pos));
        if (player.field_7512 == null || player.field_7512 == before) {
            return null;
        }
        class_2586 factory = world.method_8321(pos);
        var type = (ExtendedScreenHandlerType<class_1703, ?>) player.field_7512.method_17358();
        class_1703 handler = type.createClientHandler(player.field_7512.field_7763, clientPlayer.method_31548(),
                (ExtendedScreenHandlerFactory<?>) factory, player);
        return class_3929.open(handler, clientPlayer.method_31548(), ((ExtendedScreenHandlerFactory<?>) factory).method_5476());
    }

    /** One tick of the server (its queued tasks, then its world), the client world and the open screen. */
    public void tick() {
        server.runTasks();
        world.tick();
        clientWorld.tick();
        if (class_310.method_1551().field_1755 != null) {
            class_310.method_1551().field_1755.method_25393();
        }
    }

    public static class_1799 disc() {
        return new class_1799(MUSIC_DISC);
    }
}
