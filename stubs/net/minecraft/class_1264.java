// Stand-in for Minecraft: ItemScatterer (class_1264).
package net.minecraft;

public final class class_1264 {
    private class_1264() {
    }

    /** Drops every stack of the inventory into the world at pos. */
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5441(i);
            if (!stack.method_7960()) {
                world.droppedItems.add(stack);
            }
        }
    }
}
