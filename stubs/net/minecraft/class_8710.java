// Stand-in for Minecraft: CustomPayload.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** Id: names a payload type. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }

    /** Type: a payload id paired with the codec that writes and reads it. */
    record class_9155<B, T extends class_8710>(class_9154<T> id, class_9139<B, T> codec) {
    }
}
