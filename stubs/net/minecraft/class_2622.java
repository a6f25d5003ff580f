// Stand-in for Minecraft: BlockEntityUpdateS2CPacket (class_2622), carrying a block entity's initial chunk data.
package net.minecraft;

public final class class_2622 implements class_2596<class_2602> {
    private static final class_9145<class_2622> TYPE = new class_9145<>(class_2598.field_11942, class_2960.method_60655("minecraft", "block_entity_data"));
    private final class_2338 pos;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2487 nbt) {
        this.pos = pos;
        this.nbt = nbt;
    }

    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_11016(), blockEntity.method_16887(new class_7225.class_7874() { }));
    }

    @Override
    public class_9145<? extends class_2596<class_2602>> method_65080() {
        return TYPE;
    }

    /**
     * Empty; the game hands this packet to the listener's block entity update handler.
     */
    @Override
    public void method_65081(class_2602 listener) {
    }
}
