// Stand-in for Minecraft: ClientPlayerEntity (class_746); closing its menu also closes the open menu screen.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_1937 world, String name) { super(world, name); }

    @Override
    public void method_7346() {
        class_1703 handler = field_7512;
        super.method_7346();
        class_310 client = class_310.method_1551();
        if (handler != null && client.field_1755 instanceof class_465<?> screen && screen.field_2797 == handler) {
            client.method_1507(null);
        }
    }
}
