// Stand-in for Minecraft: PlayerEntity (class_1657), with an inventory, received messages and an open screen handler.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

public class class_1657 {
    public class_1703 field_7512;
    public final List<class_2561> messages = new ArrayList<>();
    private final class_1937 world;
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private class_2350 facing = class_2350.field_11043;
    private int syncId;

    public class_1657(class_1937 world, String name) {
        this.world = world;
        this.name = name;
    }

    public class_1937 method_73183() {
        return world;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public String method_5820() {
        return name;
    }

    public class_2350 method_5735() {
        return facing;
    }

    public void setFacing(class_2350 facing) {
        this.facing = facing;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    /** Closes the open menu, then opens the factory's menu with a new sync id. */
    public OptionalInt method_17355(class_3908 factory) {
        if (field_7512 != null) {
            method_7346();
        }
        // Unlike the game's server player, this id never wraps back after 100.
        class_1703 handler = factory.createMenu(++syncId, inventory, this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        return OptionalInt.of(syncId);
    }

    public void method_7346() {
        if (field_7512 != null) {
            field_7512.method_7595(this);
        }
        // The game resets to the player's own inventory handler, never to null as here.
        field_7512 = null;
    }

    @Override
    public String toString() {
        return name;
    }
}
