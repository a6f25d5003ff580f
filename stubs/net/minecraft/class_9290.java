// Stand-in for Minecraft: LoreComponent (class_9290).
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;

public record class_9290(List<class_2561> comp_2400) implements class_9299 {
    @Override
    public void method_57409(class_1792.class_9635 context, Consumer<class_2561> textConsumer, class_1836 type, class_9473 components) {
        // Unstyled, unlike Minecraft's purple italic lore.
        comp_2400.forEach(textConsumer);
    }
}
