// Stand-in for Minecraft: PacketType, a packet's direction and id.
package net.minecraft;

public record class_9145<T extends class_2596<?>>(class_2598 side, class_2960 id) {
}
