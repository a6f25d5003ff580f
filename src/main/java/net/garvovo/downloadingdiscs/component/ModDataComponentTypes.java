/*
 * Builds the DISC_URL component type from DiscUrlComponent's CODEC and PACKET_CODEC.
 * registerModDataComponentTypes then places it in class_7923.field_49658 under the id
 * downloadingdiscs:disc_url; until that call runs, the type exists only as this static field.
 */
package net.garvovo.downloadingdiscs.component;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class ModDataComponentTypes {
    public static final class_9331<DiscUrlComponent> DISC_URL = class_9331.<DiscUrlComponent>method_57873()
            .method_57881(DiscUrlComponent.CODEC)
            .method_57882(DiscUrlComponent.PACKET_CODEC)
            .method_57880();

    public static void registerModDataComponentTypes() {
        class_2378.method_10230(
                class_7923.field_49658,
                class_2960.method_60655("downloadingdiscs", "disc_url"),
                DISC_URL);
    }
}
