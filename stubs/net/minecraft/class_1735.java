// Stand-in for Minecraft: Slot (class_1735).
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    public final int index;
    public final int x;
    public final int y;
    public int id;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public boolean method_7680(class_1799 stack) { return true; }
    public boolean method_7674(class_1657 player) { return true; }
    public void method_7667(class_1657 player, class_1799 stack) { method_7668(); }
    public void method_7670(class_1799 newItem, class_1799 original) { }
    public boolean method_51306() { return true; }
    public boolean method_7681() { return !method_7677().method_7960(); }
    public class_1799 method_7677() { return field_7871.method_5438(index); }
    /**
     * The game also marks the inventory dirty after this set; this stub does not.
     */
    public void method_53512(class_1799 stack) { field_7871.method_5447(index, stack); }
    public void method_7668() { field_7871.method_5431(); }

    /** Max count of the stack in this slot: the smaller of the inventory's and the stack's limit. */
    public int method_7676(class_1799 stack) { return Math.min(field_7871.method_5444(), stack.method_7914()); }
}
