// Stand-in for Minecraft: MinecraftServer, resolving save paths under one save folder.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path saveDir;

    public MinecraftServer(Path saveDir) {
        this.saveDir = saveDir;
    }

    public Path method_27050(class_5218 savePath) {
        return saveDir.resolve(savePath.method_27423()).normalize();
    }
}
