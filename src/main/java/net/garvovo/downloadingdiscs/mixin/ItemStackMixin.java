/*
 * Extends class_1799 with extra text at the start of method_67194: stacks passing a method_57826
 * check also emit the mod's DISC_URL component through textConsumer. The shadowed method_57369
 * lets the injected code call class_1799's own method on the current instance. Because the
 * injection is at HEAD and never cancels, the disc URL text comes before anything method_67194
 * emits, and the original method still runs in full.
 */
package net.garvovo.downloadingdiscs.mixin;

import java.util.function.Consumer;

import net.garvovo.downloadingdiscs.component.ModDataComponentTypes;
import net.minecraft.class_10712;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9299;
import net.minecraft.class_9322;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1799.class)
public abstract class ItemStackMixin implements class_9322 {
    @Shadow
    public abstract <T extends class_9299> void method_57369(
            class_9331<T> componentType,
            class_1792.class_9635 context,
            class_10712 displayComponent,
            Consumer<class_2561> textConsumer,
            class_1836 type);

    @Inject(at = @At("HEAD"), method = "method_67194")
    public void includeModTooltips(class_1792.class_9635 context,
                                   class_10712 displayComponent,
                                   class_1657 player,
                                   class_1836 type,
                                   Consumer<class_2561> textConsumer,
                                   CallbackInfo ci) {
        // Only stacks for which method_57826 returns true for class_9334.field_52175 receive the
        // DISC_URL text. All other stacks go through method_67194 unchanged.
        if (this.method_57826(class_9334.field_52175)) {
            // The context, displayComponent, textConsumer and type arguments are passed straight
            // from the injected method's own parameters.
            this.method_57369(ModDataComponentTypes.DISC_URL,
                    context,
                    displayComponent,
                    textConsumer,
                    type);
        }
    }
}
