// Stand-in for Minecraft: AbstractInput (class_11907), a key press or click that triggers a widget.
package net.minecraft;

public interface class_11907 {
}
