/*
 * Defines the disc writer block: a horizontally facing block with an integer DISC_STATUS that its
 * block entity keeps in sync. Using the block opens the entity's screen unless the entity reports
 * it is in use. When the method_8608 check is false, the block hands out a ticker that drives the
 * entity's tick. That tick writes the status back into the block state, and the client-side effect
 * method reads it to play sound and spawn particles at status 2.
 */
package net.garvovo.downloadingdiscs.block.custom;

import com.mojang.serialization.MapCodec;

import net.garvovo.downloadingdiscs.block.entity.ModBlockEntities;
import net.garvovo.downloadingdiscs.block.entity.custom.DiscWriterBlockEntity;
import net.garvovo.downloadingdiscs.state.property.ModProperties;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class DiscWriterBlock extends class_2237 implements class_2343 {

    /**
     * Codec built from the settings constructor, returned by method_53969.
     */
    public static final MapCodec<DiscWriterBlock> CODEC = DiscWriterBlock.method_54094(DiscWriterBlock::new);
    public static final class_2754<class_2350> FACING = class_2383.field_11177;
    /**
     * Shared property from ModProperties; the entity's tick stores values 0 to 4 in it.
     */
    public static final class_2758 DISC_STATUS = ModProperties.DISC_STATUS;

    public DiscWriterBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(DISC_STATUS, 0));
    }

    /**
     * Only a DiscWriterBlockEntity at pos gets special handling; any other case falls through to
     * field_5812 without opening anything.
     */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        class_2586 blockEntity = world.method_8321(pos);
        if(blockEntity instanceof DiscWriterBlockEntity discWriterBlockEntity) {
            // A busy writer sends the in_use translation to the clicking player with the current
            // user's method_5820 value and returns field_5814 instead of opening the screen.
            if(discWriterBlockEntity.getInUse()) {
                player.method_7353(class_2561.method_43469("container.downloadingdiscs.disc_writer.in_use", discWriterBlockEntity.getUser().method_5820()), false);
                return class_1269.field_5814;
            }
            player.method_17355(discWriterBlockEntity);
        }

        return class_1269.field_5812;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    /**
     * Placement takes FACING from the context direction passed through method_10153 and always
     * starts at status 0, like the constructor default.
     */
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564()
                .method_11657(FACING, ctx.method_8042().method_10153())
                .method_11657(DISC_STATUS, 0);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, DISC_STATUS);
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new DiscWriterBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // When method_8608 is true there is no ticker, so the entity's tick and its status updates
        // run only in the other case.
        if (world.method_8608()) {
            return null;
        } else {
            return method_31618(type, ModBlockEntities.DISC_WRITER_BE,
                    (world1, pos, state1, entity) -> entity.tick(world1, pos, state1));
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Sound and particles while the writer shows status 2
        if (state.method_11654(DISC_STATUS) == 2) {
            // Centre of the block in x and z; y stays at the block's base so offsetY measures up
            // from the bottom.
            double x = pos.method_10263() + 0.5D;
            double y = pos.method_10264();
            double z = pos.method_10260() + 0.5D;
            if (random.method_43058() < 0.1D) {
                world.method_8486(x, y, z, class_3417.field_17605, class_3419.field_15245, 1.0F, -2.0F, false);
            }

            class_2350 direction = state.method_11654(FACING);
            class_2350.class_2351 axis = direction.method_10166();
            double faceOffset = 0.52D;
            // Uniform in [-0.3, 0.3): for example a random value of 0.75 gives 0.45 - 0.3 = 0.15.
            // The same spread value is used for whichever horizontal axis is not the facing axis.
            double spread = random.method_43058() * 0.6D - 0.3D;
            // On the facing's axis the particle sits faceOffset from centre, just past the face at 0.5.
            // On the other axis it is spread between -0.3 and 0.3.
            double offsetX = axis == class_2350.class_2351.field_11048 ? direction.method_10148() * faceOffset : spread;
            // Between 0 and 6/16 = 0.375 above the base, so particles stay in the lower part of
            // the face.
            double offsetY = random.method_43058() * 6.0D / 16.0D;
            double offsetZ = axis == class_2350.class_2351.field_11051 ? direction.method_10165() * faceOffset : spread;

            world.method_8406(class_2398.field_11251, x + offsetX, y + offsetY, z + offsetZ, 0.0D, 0.0D, 0.0D);
            world.method_8406(class_2398.field_29644, x + offsetX, y + offsetY, z + offsetZ, 0.0D, 0.0D, 0.0D);
        }
    }
}
