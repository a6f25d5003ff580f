// Stand-in for Minecraft: GameOptionsScreen (class_4667), an options screen that returns to its parent.
package net.minecraft;

public abstract class class_4667 extends class_437 {
    protected final class_437 field_21335;
    protected final class_315 gameOptions;

    public class_4667(class_437 parent, class_315 options, class_2561 title) {
        super(title);
        this.field_21335 = parent;
        this.gameOptions = options;
    }

    @Override
    protected void method_25426() { method_60325(); }

    protected abstract void method_60325();

    @Override
    public void method_25419() { field_22787.method_1507(field_21335); }
}
