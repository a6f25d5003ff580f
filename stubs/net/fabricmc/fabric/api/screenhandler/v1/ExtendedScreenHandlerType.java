// Stand-in for Fabric API: ExtendedScreenHandlerType, a screen handler type whose client handler gets opening data.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> packetCodec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> packetCodec) {
        super((syncId, inventory) -> {
            throw new UnsupportedOperationException("Use ExtendedScreenHandlerType.create(int, PlayerInventory, data)!");
        });
        this.factory = factory;
        this.packetCodec = packetCodec;
    }

    public T create(int syncId, class_1661 inventory, D data) {
        return factory.create(syncId, inventory, data);
    }

    /**
     * Stub-only: what the client does when the server opens this menu. The factory's opening data
     * for {@code serverPlayer} is written with the packet codec, read back, and handed to
     * {@link #create} with the client's inventory.
     */
    @SuppressWarnings("unchecked")
    public T createClientHandler(int syncId, class_1661 clientInventory, ExtendedScreenHandlerFactory<?> serverFactory, class_3222 serverPlayer) {
        D data = (D) serverFactory.getScreenOpeningData(serverPlayer);
        class_9129 buf = new class_9129();
        packetCodec.encode(buf, data);
        class_9129 received = new class_9129(buf.toByteArray());
        D decoded = packetCodec.decode(received);
        if (received.readableBytes() > 0) throw new IllegalStateException("Opening data was larger than expected, found " + received.readableBytes() + " bytes extra");
        return create(syncId, clientInventory, decoded);
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
