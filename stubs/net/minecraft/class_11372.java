// Stand-in for Minecraft: WriteView (class_11372), writing into an NbtCompound.
package net.minecraft;

public class class_11372 {
    private final class_2487 nbt;

    public class_11372(class_2487 nbt) {
        this.nbt = nbt;
    }

    public void method_71465(String key, int value) {
        nbt.method_10566(key, value);
    }

    public void put(String key, Object value) {
        nbt.method_10566(key, value);
    }
}
