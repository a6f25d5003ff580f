/*
 * Lets a player attach a URL and a title to a disc in a three-slot DiscWriterBlockEntity inventory
 * and then have the result validated. setUrl and setTitle store pending text and call
 * updateOutputStack, which rebuilds outputStack from the input disc with URL, lore and tooltip
 * components. startValidationAsync runs validateDisc on a daemon thread. On the server,
 * validateDisc moves the input into the preview slot, runs DiscValidator on that thread, then puts
 * the result, or an erased disc, into the output slot and sets property 0 to 3 or 4. Taking or
 * replacing the input or output resets property 0 to 0 and drops the pending edits through
 * clearOutputStack.
 */
package net.garvovo.downloadingdiscs.screen.custom;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.CompletableFuture;

import net.garvovo.downloadingdiscs.DownloadingDiscsMod;
import net.garvovo.downloadingdiscs.block.entity.custom.DiscWriterBlockEntity;
import net.garvovo.downloadingdiscs.component.DiscUrlComponent;
import net.garvovo.downloadingdiscs.component.ModDataComponentTypes;
import net.garvovo.downloadingdiscs.config.Config;
import net.garvovo.downloadingdiscs.screen.ModScreenHandlers;
import net.garvovo.downloadingdiscs.util.DiscValidator;
import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

/**
 * newUrl, newTitle and outputStack are shared by the UI-facing setters, updateOutputStack, the
 * slot hooks and the validation thread, and clearOutputStack resets all three at once.
 */
public class DiscWriterScreenHandler extends class_1703 {
    /**
     * Pending URL; null until set and after clearOutputStack, and updateOutputStack turns null
     * into "". validateDisc hands its current value to DiscValidator.
     */
    public String newUrl;
    /**
     * Pending title; a blank value makes updateOutputStack write a translated no-title lore line
     * that carries the player's name instead.
     */
    public String newTitle;
    /**
     * Working copy of the input disc with the pending edits applied; null before the first edit
     * and after clearing, and on success this same object ends up in the output slot.
     */
    public class_1799 outputStack;
    /**
     * The block entity viewed as an inventory: index 0 is input, 1 is output, 2 is preview.
     */
    private final class_1263 inventory;
    private final class_1661 playerInventory;
    public final DiscWriterBlockEntity discWriterBlockEntity;
    private class_3218 serverWorld;

    /**
     * Looks up the block entity at blockPos in the player's world and supplies a fresh one-entry
     * class_3919; the casts in the other constructor require that position to hold a
     * DiscWriterBlockEntity.
     */
    public DiscWriterScreenHandler(int syncId, class_1661 inventory, class_2338 blockPos) {
        this(
                syncId,
                inventory,
                inventory.field_7546.method_73183().method_8321(blockPos),
                new class_3919(1));
    }

    /**
     * The same blockEntity object serves as both the slot inventory and the DiscWriterBlockEntity
     * whose propertyDelegate holds the status at index 0.
     */
    public DiscWriterScreenHandler(int syncId, class_1661 playerInventory, class_2586 blockEntity, class_3913 arrayPropertyDelegate) {
        super(ModScreenHandlers.DISC_WRITER_SCREEN_HANDLER, syncId);
        this.inventory = (class_1263) blockEntity;
        this.playerInventory = playerInventory;

        this.discWriterBlockEntity = (DiscWriterBlockEntity)blockEntity;
        // Every construction marks the block entity in use and records this player; the override
        // of method_7595 clears both again.
        this.discWriterBlockEntity.setInUse(true);
        this.discWriterBlockEntity.setUser(this.playerInventory.field_7546);

        // serverWorld stays null on the client. validateDisc uses it on the server side, to validate
        // and to hand the slot and status changes to the server thread.
        if(!this.playerInventory.field_7546.method_73183().method_8608()) {
            this.serverWorld = (class_3218) playerInventory.field_7546.method_73183();
        }

        // Input Slot
        this.method_7621(new class_1735(inventory, 0, 84, 50) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Accepts only stacks carrying the field_52175 component, and only while output
                // and preview are empty, so a new disc cannot go in while a result or a disc under
                // validation occupies those slots.
                return stack.method_57826(class_9334.field_52175)
                        && this.field_7871.method_5438(2).method_7960()
                        && this.field_7871.method_5438(1).method_7960();
            }

            @Override
            public boolean method_7674(class_1657 playerEntity) {
                // Taking the input is allowed only while status is below 2; the values 3 and 4
                // written by validateDisc also block it.
                return DiscWriterScreenHandler.this.discWriterBlockEntity.propertyDelegate.method_17390(0) < 2;
            }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                super.method_7667(player, stack);
                // The pending edits were derived from the removed disc, so the status returns to 0
                // and they are dropped.
                DiscWriterScreenHandler.this.discWriterBlockEntity.propertyDelegate.method_17391(0, 0);
                DiscWriterScreenHandler.this.clearOutputStack();
            }

            @Override
            public void method_7670(class_1799 newItem, class_1799 original) {
                super.method_7670(newItem, original);
                // Same reset as on taking, for when the input stack is replaced.
                DiscWriterScreenHandler.this.discWriterBlockEntity.propertyDelegate.method_17391(0, 0);
                DiscWriterScreenHandler.this.clearOutputStack();
            }
        });

        // Output Slot
        this.method_7621(new class_1735(inventory, 1, 142, 50) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Only validateDisc fills the output slot, writing through inventory directly
                // rather than through this slot.
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerEntity) {
                return this.method_7681();
            }

            @Override
            public boolean method_51306() {
                return this.method_7681();
            }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                super.method_7667(player, stack);

                DiscWriterScreenHandler.this.discWriterBlockEntity.propertyDelegate.method_17391(0, 0);
                // Plays field_17481 at the block's position with the taking player as the first
                // argument; the replacement hook below passes null there and uses the block
                // entity's world.
                player.method_73183().method_8396(player, DiscWriterScreenHandler.this.discWriterBlockEntity.method_11016(), class_3417.field_17481, class_3419.field_15245, 1.0f, -2.0f);
                DiscWriterScreenHandler.this.clearOutputStack();
            }

            @Override
            public void method_7670(class_1799 newItem, class_1799 original) {
                super.method_7670(newItem, original);
                DiscWriterScreenHandler.this.discWriterBlockEntity.propertyDelegate.method_17391(0, 0);
                DiscWriterScreenHandler.this.discWriterBlockEntity.method_10997().method_8396(null, DiscWriterScreenHandler.this.discWriterBlockEntity.method_11016(), class_3417.field_17481, class_3419.field_15245, 1.0f, -2.0f);
                DiscWriterScreenHandler.this.clearOutputStack();
            }
        });

        // Preview Slot
        this.method_7621(new class_1735(inventory, 2, 113, 50) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // All three checks return false, so the preview slot is display-only; validateDisc
                // alone fills and empties index 2.
                return false;
            }

            @Override
            public boolean method_51306() {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 playerEntity) {
                return false;
            }
        });

        // Player slots are added after the three machine slots, so handler indices 0–2 are machine
        // slots, 3–29 the main inventory and 30–38 the hotbar, which method_7601 relies on.
        this.addPlayerInventory(playerInventory);
        this.addPlayerHotbar(playerInventory);
        this.method_17360(arrayPropertyDelegate);
    }

    private void addPlayerInventory(class_1661 playerInventory) {
        for (int i = 0; i < 3; i++) {
            for (int l = 0; l < 9; l++) {
                // Row i, column l maps to player inventory index l + i*9 + 9, covering 9–35; e.g.
                // i=2, l=8 gives index 35 at x=152, y=120.
                this.method_7621(new class_1735(playerInventory, l + i * 9 + 9, 8 + l * 18, 84 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(class_1661 playerInventory) {
        for (int i = 0; i < 9; i++) {
            // Hotbar indices 0–8 sit in one row at y=142; i=8 gives x=152.
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();

            // For input and output, the slot's method_7667 hook runs first (status reset, edit
            // clearing, and for output the sound), then the stack moves into player slots 3 to the
            // end, searched from the end.
            if (invSlot == 0) {
                slot.method_7667(this.playerInventory.field_7546, originalStack);
                if (!this.method_7616(originalStack, 3, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else if (invSlot == 1) {
                slot.method_7667(this.playerInventory.field_7546, originalStack);
                if (!this.method_7616(originalStack, 3, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else if (!this.method_7616(originalStack, 0, this.inventory.method_5439(), false)) {
                return class_1799.field_8037;
            }

            // A fully moved stack leaves the slot set to the empty stack; a partial move calls
            // method_7668 instead.
            if (originalStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        return newStack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Delegates the usability check to the block entity's method_5443.
        return this.inventory.method_5443(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.discWriterBlockEntity.setInUse(false);
        this.discWriterBlockEntity.setUser(null);
    }

    @Override
    public void method_7606(int id, int value) {
        super.method_7606(id, value);
        // After a property value arrives, method_7623 pushes the handler's state out again.
        this.method_7623(); // Sync changes
    }

    public void startValidationAsync() {
        // Used only for the log line: the pending URL if not blank, otherwise the URL already on
        // outputStack, otherwise "[empty]". outputStack is null before any edit.
        String finalUrl = ((this.newUrl != null) && !this.newUrl.isBlank()) ? this.newUrl : (this.outputStack != null && this.outputStack.method_58694(ModDataComponentTypes.DISC_URL) instanceof DiscUrlComponent) ? ((DiscUrlComponent) this.outputStack.method_58694(ModDataComponentTypes.DISC_URL)).url() : "[empty]";
        // Initiate disc validation in a separate thread
        Thread thread = new Thread(() -> {
            try {
                // Runs on the new thread; any exception from logging or validateDisc is printed
                // and not rethrown.
                DownloadingDiscsMod.LOGGER.warn(this.playerInventory.field_7546.method_5820() + " initiated validation for URL '" + finalUrl + "'");
                this.validateDisc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // As a daemon thread it does not keep the JVM alive if validation is still running at
        // shutdown.
        thread.setDaemon(true);
        thread.start();
    }

    public void validateDisc() {
        // Intended for the thread started by startValidationAsync: each server-thread step is
        // joined before the next, so slot changes happen in order around the validator run.
        class_1657 player = this.playerInventory.field_7546;

        // When this world check is true, only the final clearing step runs.
        if (!player.method_73183().method_8608()) {
            // The slots, the status and the pending edits change on the server thread only; this
            // thread runs the validator alone.
            this.onServerThread(() -> {
                // Set the preview slot to the formatted stack. We still need this in case it wasn't already set.
                if (outputStack == null || outputStack.method_7960())
                    outputStack = this.inventory.method_5438(0).method_7972();
                // The preview shows a copy, as the validator writes to outputStack on its own thread.
                this.inventory.method_5447(2, outputStack.method_7972());

                // Clear the input slot
                this.inventory.method_5447(0, class_1799.field_8037);
                // Pushes the emptied input and filled preview to the viewer before the possibly
                // slow validation starts.
                this.method_7623();
            });

            // Validate the disc
            DiscValidator validator = new DiscValidator(serverWorld, player, outputStack, newUrl, Config.discWriterOutput);
            // Runs on the current thread between the two joined server-thread tasks; the first
            // task has already made outputStack non-null.
            boolean validated = validator.validate();

            this.onServerThread(() -> {
                if (validated) {
                    // Move the formatted stack from the preview slot to the output slot
                    this.inventory.method_5447(2, class_1799.field_8037);
                    // Places the outputStack object itself, not a copy, into the output slot.
                    this.inventory.method_5447(1, outputStack);

                    serverWorld.method_8396(null, this.discWriterBlockEntity.method_11016(), class_3417.field_17484, class_3419.field_15245, 1.0f, -2.0f);
                    // Status 3 marks success, and the input slot then refuses pickup because 3 is
                    // not below 2.
                    discWriterBlockEntity.propertyDelegate.method_17391(0, 3); // success
                } else {
                    // Erase disc contents, transfer the formatted output stack to the output slot.
                    eraseDiscMetadata(outputStack);
                    // eraseDiscMetadata has already stripped the URL, lore and CustomSound entry
                    // from outputStack, so the disc returned here carries no pending edits.
                    this.inventory.method_5447(1, outputStack);
                    this.inventory.method_5447(2, class_1799.field_8037);

                    serverWorld.method_8396(null, this.discWriterBlockEntity.method_11016(), class_3417.field_17484, class_3419.field_15245, 1.0f, -2.0f);
                    discWriterBlockEntity.propertyDelegate.method_17391(0, 4); // failure
                }
            });
        }

        // Clear the output stack
        this.onServerThread(() -> {
            // Runs in every case; nulling outputStack leaves the stack already placed in slot 1
            // untouched.
            this.clearOutputStack();
            this.method_7623(); // Sync changes
        });
    }

    /**
     * Runs the task on the server thread and waits for it; on the client, where serverWorld is
     * null, it runs at once.
     */
    private void onServerThread(Runnable task) {
        if (this.serverWorld == null) {
            task.run();
        } else {
            // runAsync queues the task on the server's executor, and join blocks until it
            // finishes, rethrowing any failure wrapped in a CompletionException.
            CompletableFuture.runAsync(task, this.serverWorld.method_8503()).join();
        }
    }

    /**
     * Applies the same three component changes as the URL-clearing branch of updateOutputStack,
     * plus removing the CustomSound entry from the custom data.
     */
    private void eraseDiscMetadata(class_1799 stack) {
        // Erase and update CustomSound tag
        class_9279 customDataToErase = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 erasedTag = customDataToErase.method_57461();

        // Writes custom data back only when the CustomSound key was present; otherwise the
        // component is left as it was.
        if (erasedTag.method_10545("CustomSound")) {
            erasedTag.method_10551("CustomSound");
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(erasedTag));
        }

        // Erase DiscUrl and Lore Data Components
        stack.method_57381(ModDataComponentTypes.DISC_URL);
        stack.method_57381(class_9334.field_49632);
        stack.method_57379(class_9334.field_56400, class_10712.field_56318);
    }

    public void updateOutputStack() {
        // With an empty input slot nothing is rebuilt, although setUrl and setTitle still report
        // true.
        if (!this.inventory.method_5438(0).method_7960()) {
            if (newUrl == null) newUrl = "";
            if (newTitle == null) newTitle = "";
            if (outputStack == null || outputStack.method_7960())
                outputStack = this.inventory.method_5438(0).method_7972();
            // Edits build on the previous outputStack copy; e.g. a blank URL with no URL on it
            // yields the shared empty stack, so the next call recopies from the input slot.
            class_1799 itemStack = outputStack.method_7972();

            // Set new url
            if (newUrl.isBlank() && outputStack.method_58694(ModDataComponentTypes.DISC_URL) instanceof DiscUrlComponent) {
                // Clear url
                itemStack.method_57381(ModDataComponentTypes.DISC_URL);
                itemStack.method_57381(class_9334.field_49632);
                itemStack.method_57379(class_9334.field_56400, class_10712.field_56318);
            } else if (newUrl.isBlank()) {
                // With neither a new URL nor an existing one there is nothing to write, so
                // outputStack becomes the shared empty stack.
                itemStack = class_1799.field_8037;
            } else {
                // Add url data
                itemStack.method_57379(ModDataComponentTypes.DISC_URL, new DiscUrlComponent(newUrl));

                class_10712 tooltipDisplay = itemStack.method_58695(class_9334.field_56400, class_10712.field_56318);
                // Copies the current hidden-component set so field_52175 can be added while
                // keeping existing entries in order and without duplicates.
                LinkedHashSet<class_9331<?>> hiddenComponents = new LinkedHashSet<>(tooltipDisplay.comp_3601());
                hiddenComponents.add(class_9334.field_52175);
                itemStack.method_57379(class_9334.field_56400, new class_10712(tooltipDisplay.comp_3600(), hiddenComponents));
            }

            // Set new title, unless a blank URL left only the shared empty stack; the title then
            // waits in newTitle for a URL.
            if (!itemStack.method_7960()) {
                // Lore text is non-italic and colored with field_1080 in both branches.
                if (newTitle.isBlank()) {
                    class_9290 loreComponent = new class_9290(Collections.singletonList(class_2561.method_43469("container.downloadingdiscs.disc_writer.no_title", this.playerInventory.field_7546.method_5820()).method_27694(style -> style.method_10978(false)).method_27692(class_124.field_1080)));
                    itemStack.method_57379(class_9334.field_49632, loreComponent);
                } else {
                    itemStack.method_57379(class_9334.field_49632, new class_9290(Collections.singletonList(class_2561.method_43470(newTitle).method_27694(style -> style.method_10978(false)).method_27692(class_124.field_1080))));
                }
            }

            // Replaces rather than mutates the previous outputStack, whose copy was taken at the
            // start.
            outputStack = itemStack;
            this.method_7623(); // Sync changes
        }
    }

    /**
     * A null URL is ignored and reported as false; any other value, even blank, is stored and
     * triggers a rebuild.
     */
    public boolean setUrl(String url) {
        if (url != null) {
            this.newUrl = url;
            this.updateOutputStack();
            return true;
        }
        return false;
    }

    /**
     * Same contract as setUrl, for the title.
     */
    public boolean setTitle(String title) {
        if (title != null) {
            this.newTitle = title;
            this.updateOutputStack();
            return true;
        }
        return false;
    }

    /**
     * Called by the input and output slot hooks and by the final step of validateDisc.
     */
    public void clearOutputStack() {
        newUrl = null;
        newTitle = null;
        outputStack = null;
    }
}
