// Stand-in for Minecraft: WorldSavePath (class_5218). The game keeps this constructor private; the mod's access widener opens it.
package net.minecraft;

public final class class_5218 {
    private final String relativePath;

    public class_5218(String relativePath) {
        this.relativePath = relativePath;
    }

    public String method_27423() {
        return relativePath;
    }
}
