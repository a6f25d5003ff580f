// Stand-in for Minecraft: ServerPlayPacketListener.
package net.minecraft;

public interface class_2792 {
}
