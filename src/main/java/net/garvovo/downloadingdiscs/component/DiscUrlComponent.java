/*
 * Wraps a single URL string as a record value with two codecs built from the same url accessor and
 * constructor. CODEC stores it under a "url" field, and PACKET_CODEC pairs class_9135.field_48554
 * with the accessor. method_57409 passes the URL on as literal text only when it is non-blank and
 * type.method_8035() returns true.
 */
package net.garvovo.downloadingdiscs.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9299;
import net.minecraft.class_9473;

public record DiscUrlComponent(String url) implements class_9299 {
    /**
     * Holds the empty string, which method_57409 treats as blank, so this value never passes any
     * text to the consumer.
     */
    public static final DiscUrlComponent DEFAULT = new DiscUrlComponent("");

    public static final Codec<DiscUrlComponent> CODEC = RecordCodecBuilder.create(b ->
            b.group(Codec.STRING.fieldOf("url").forGetter(DiscUrlComponent::url)).apply(b, DiscUrlComponent::new)
    );

    public static final class_9139<class_9129, DiscUrlComponent> PACKET_CODEC =
            class_9139.method_56434(class_9135.field_48554, DiscUrlComponent::url, DiscUrlComponent::new);

    @Override
    public void method_57409(class_1792.class_9635 context, Consumer<class_2561> textConsumer, class_1836 type, class_9473 components) {
        // Empty or whitespace-only URLs add nothing.
        if (url.isBlank()) return;
        if (type.method_8035()) textConsumer.accept(class_2561.method_43470(url));
    }
}
