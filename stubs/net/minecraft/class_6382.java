// Stand-in for Minecraft: NarrationMessageBuilder (class_6382).
package net.minecraft;

public interface class_6382 {
    void put(class_2561 text);
}
