/*
 * Builds the class_9145 descriptors for the mod's three client-to-server packets. It also
 * registers each packet's ID and CODEC with Fabric's play client-to-server PayloadTypeRegistry.
 * Each packet record returns its matching constant from method_65080. registerNetworkHandling must
 * run before any of these packets is sent or received, since an unregistered payload type cannot
 * be encoded or decoded.
 */
package net.garvovo.downloadingdiscs.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2602;
import net.minecraft.class_2792;
import net.minecraft.class_2960;
import net.minecraft.class_9145;

/**
 * Network packet registry and descriptions for each packet type.
 */
public class ModNetworkRegistry {
    /**
     * Each path here must match the one in the packet's own ID, e.g. "replace_url_c2s_packet" in
     * both places.
     */
    public static final class_9145<ReplaceUrlC2SPacket> REPLACE_URL_C2S_PACKET = c2s("replace_url_c2s_packet");
    public static final class_9145<ReplaceTitleC2SPacket> REPLACE_TITLE_C2S_PACKET = c2s("replace_title_c2s_packet");
    public static final class_9145<ValidateDiscC2SPacket> VALIDATE_DISC_C2S_PACKET = c2s("validate_disc_c2s_packet");

    /**
     * The bound restricts this helper to packets over class_2792, as all three records declare.
     * class_2598.field_11941 is the side paired with them.
     */
    private static <T extends class_2596<class_2792>> class_9145<T> c2s(String id) {
        return new class_9145<>(class_2598.field_11941, class_2960.method_60655("downloadingdiscs", id));
    }

    /**
     * Mirrors c2s with class_2598.field_11942 and packets over class_2602.
     */
    private static <T extends class_2596<class_2602>> class_9145<T> s2c(String id) {
        return new class_9145<>(class_2598.field_11942, class_2960.method_60655("downloadingdiscs", id));
    }

    /**
     * Ties each packet's ID to its CODEC; the three registrations are independent, so their order
     * does not matter.
     */
    public static void registerNetworkHandling() {
        PayloadTypeRegistry.playC2S().register(ReplaceUrlC2SPacket.ID, ReplaceUrlC2SPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(ReplaceTitleC2SPacket.ID, ReplaceTitleC2SPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(ValidateDiscC2SPacket.ID, ValidateDiscC2SPacket.CODEC);
    }
}
