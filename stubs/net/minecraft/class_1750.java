// Stand-in for Minecraft: ItemPlacementContext (class_1750).
package net.minecraft;

public class class_1750 {
    private final class_1937 world;
    private final class_1657 player;
    private final class_2338 pos;

    public class_1750(class_1937 world, class_1657 player, class_2338 pos) {
        this.world = world;
        this.player = player;
        this.pos = pos;
    }

    public class_1937 method_8045() {
        return world;
    }

    public class_2338 method_8037() {
        return pos;
    }

    public class_2350 method_8042() {
        // The game answers north when there is no player.
        return player.method_5735();
    }
}
