// Stand-in for Minecraft: ArrayPropertyDelegate (class_3919).
package net.minecraft;

public class class_3919 implements class_3913 {
    private final int[] values;

    public class_3919(int size) { this.values = new int[size]; }

    @Override
    public int method_17390(int index) { return values[index]; }

    @Override
    public void method_17391(int index, int value) { values[index] = value; }

    @Override
    public int method_17389() { return values.length; }
}
