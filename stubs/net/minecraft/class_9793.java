// Stand-in for Minecraft: JukeboxPlayableComponent (class_9793); its tooltip line names the song.
package net.minecraft;

import java.util.function.Consumer;

public record class_9793(class_2960 song) implements class_9299 {
    @Override
    public void method_57409(class_1792.class_9635 context, Consumer<class_2561> textConsumer, class_1836 type, class_9473 components) {
        textConsumer.accept(class_2561.method_43470(song.toString()));
    }
}
