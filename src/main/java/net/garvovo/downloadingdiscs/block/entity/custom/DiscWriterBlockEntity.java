/*
 * Block entity behind the disc writer: a three-slot inventory plus one synced integer that the
 * screen handler reads through propertyDelegate. On each tick the slot contents decide a status
 * code. The code is stored in writingProgress and copied into the block's DISC_STATUS, which
 * drives the block's effects. The inventory and that integer are saved under fixed keys, and the
 * entity's position is the extra data sent when the screen opens. isInUse and user are plain
 * fields that the block's use method reads to refuse a second opener.
 */
package net.garvovo.downloadingdiscs.block.entity.custom;

import net.garvovo.downloadingdiscs.block.custom.DiscWriterBlock;
import net.garvovo.downloadingdiscs.block.entity.ModBlockEntities;
import net.garvovo.downloadingdiscs.block.entity.TinyInventory;
import net.garvovo.downloadingdiscs.component.DiscUrlComponent;
import net.garvovo.downloadingdiscs.component.ModDataComponentTypes;
import net.garvovo.downloadingdiscs.screen.custom.DiscWriterScreenHandler;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class DiscWriterBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338>, TinyInventory {

    public boolean isInUse;
    public class_1657 user;
    /**
     * Fixed at three slots, all starting as field_8037; tick inspects slots 0, 1 and 2 in that
     * priority.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(3, class_1799.field_8037);
    /**
     * Exposes writingProgress as index 0 and reports a size of 1. Any other index reads as 0, and
     * writes to it are ignored.
     */
    public final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index){
                case 0 -> writingProgress;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            switch (index) {
                case 0 -> writingProgress = value;
            }
        }

        @Override
        public int method_17389() {
            return 1;
        }
    };
    /**
     * Holds tick's status code (0 to 4) rather than a growing amount, and is the value saved as
     * disc_writer.progress.
     */
    public int writingProgress;

    public DiscWriterBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.DISC_WRITER_BE, pos, state);
    }

    public void setInUse(boolean inUse) {
        this.isInUse = inUse;
    }

    public boolean getInUse() {
        return this.isInUse;
    }

    public void setUser(class_1657 user) {
        this.user = user;
    }

    public class_1657 getUser() {
        return this.user;
    }

    @Override
    public class_2371<class_1799> getItems() {
        return inventory;
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new DiscWriterScreenHandler(syncId, playerInventory, this, this.propertyDelegate);
    }

    @Override
    public void method_66473(class_2338 pos, class_2680 oldState) {
        class_1264.method_5451(this.field_11863, pos, this);
        super.method_66473(pos, oldState);
    }

    /**
     * Inventory is written before the progress int, and reading below restores both. A missing
     * progress key loads as 0.
     */
    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        class_1262.method_5426(view, this.inventory);
        view.method_71465("disc_writer.progress", writingProgress);
    }

    @Override
    protected void method_11014(class_11368 view) {
        class_1262.method_5429(view, this.inventory);
        writingProgress = view.method_71424("disc_writer.progress", 0);
        super.method_11014(view);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        return method_38244(registryLookup);
    }

    /**
     * The position sent to the client matches the class_2338 type argument of
     * ExtendedScreenHandlerFactory.
     */
    @Override
    public class_2338 getScreenOpeningData(class_3222 serverPlayerEntity) {
        return this.field_11867;
    }

    /**
     * Status priority: slot 0 filled gives 1. Otherwise slot 1 filled gives 3 with a
     * DiscUrlComponent or 4 without one. Otherwise slot 2 filled gives 2, and all empty gives 0.
     * For example, empty slots 0 and 1 with something in slot 2 give 2, which triggers the block's
     * effects.
     */
    public void tick(class_1937 world, class_2338 pos, class_2680 state) {
        if(!inventory.get(0).method_7960()) {
            propertyDelegate.method_17391(0, 1);
        } else if(!inventory.get(1).method_7960() && inventory.get(1).method_58694(ModDataComponentTypes.DISC_URL) instanceof DiscUrlComponent) {
            propertyDelegate.method_17391(0, 3);
        } else if(!inventory.get(1).method_7960() && !(inventory.get(1).method_58694(ModDataComponentTypes.DISC_URL) instanceof DiscUrlComponent)) {
            propertyDelegate.method_17391(0, 4);
        } else if(!inventory.get(2).method_7960()) {
            propertyDelegate.method_17391(0, 2);
        } else {
            propertyDelegate.method_17391(0, 0);
        }
        // The status is read back through the delegate and pushed to the world with flag 3 on
        // every tick, even when it did not change.
        state = state.method_11657(DiscWriterBlock.DISC_STATUS, propertyDelegate.method_17390(0));
        world.method_8652(pos, state, 3);
    }

    private void resetWritingProgress() {
        this.writingProgress = 0;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.downloadingdiscs.disc_writer");
    }
}
