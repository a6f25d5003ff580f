// Stand-in for Minecraft: BlockItem (class_1747).
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        field_8003.put(block, this);
    }

    public class_2248 method_7711() {
        return block;
    }

    /** Places the block in the state its getPlacementState gives. */
    public class_1269 method_7712(class_1750 context) {
        class_2680 state = block.method_9605(context);
        if (state == null) {
            return class_1269.field_5814;
        }
        // The game also plays a sound and shrinks the stack here.
        context.method_8045().method_8652(context.method_8037(), state, 11);
        return class_1269.field_5812;
    }
}
