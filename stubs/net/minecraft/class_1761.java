// Stand-in for Minecraft: ItemGroup (class_1761); only its registry keys are used.
package net.minecraft;

public class class_1761 {
}
