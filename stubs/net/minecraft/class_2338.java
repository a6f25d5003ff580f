// Stand-in for Minecraft: BlockPos (class_2338).
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    /**
     * The game packs the position into one long; this writes three ints.
     */
    public static final class_9139<class_9129, class_2338> field_48404 = new class_9139<>() {
        @Override
        public class_2338 decode(class_9129 buf) {
            return new class_2338(buf.readInt(), buf.readInt(), buf.readInt());
        }

        @Override
        public void encode(class_9129 buf, class_2338 pos) {
            buf.writeInt(pos.method_10263());
            buf.writeInt(pos.method_10264());
            buf.writeInt(pos.method_10260());
        }
    };}
