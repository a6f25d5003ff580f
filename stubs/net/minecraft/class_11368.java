// Stand-in for Minecraft: ReadView (class_11368), reading from an NbtCompound.
package net.minecraft;

public class class_11368 {
    private final class_2487 nbt;

    public class_11368(class_2487 nbt) {
        this.nbt = nbt;
    }

    public int method_71424(String key, int fallback) {
        return nbt.method_10580(key) instanceof Integer value ? value : fallback;
    }

    public Object get(String key) {
        return nbt.method_10580(key);
    }
}
