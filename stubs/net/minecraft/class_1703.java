// Stand-in for Minecraft: ScreenHandler (class_1703), slots with a real insertItem, listeners, properties and a cursor.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;
    private final class_3917<?> type;
    private final List<class_1799> trackedStacks = new ArrayList<>();
    private final List<class_1712> listeners = new CopyOnWriteArrayList<>();
    private final List<int[]> trackedProperties = new ArrayList<>();
    private final List<class_3913> propertyDelegates = new ArrayList<>();
    private class_1799 cursor = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() { return type; }

    protected class_1735 method_7621(class_1735 slot) {
        slot.id = field_7761.size();
        field_7761.add(slot);
        trackedStacks.add(slot.method_7677().method_7972());
        return slot;
    }

    /** Registers the delegate's values as properties; ids run across delegates in order. */
    protected void method_17360(class_3913 delegate) {
        for (int i = 0; i < delegate.method_17389(); i++) {
            propertyDelegates.add(delegate);
            trackedProperties.add(new int[] {i, delegate.method_17390(i)});
        }
    }

    public class_1735 method_7611(int index) { return field_7761.get(index); }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    /** Returns the cursor stack to the player's inventory. */
    public void method_7595(class_1657 player) {
        // The game drops whatever part of the cursor stack does not fit; here that remainder is
        // lost.
        if (!cursor.method_7960()) player.method_31548().method_7394(cursor);
        cursor = class_1799.field_8037;
    }

    public void method_7609(class_1263 inventory) { method_7623(); }
    public void method_7596(class_1712 listener) { listeners.add(listener); }
    public void method_7606(int id, int value) { propertyDelegates.get(id).method_17391(trackedProperties.get(id)[0], value); }

    /** Tells the listeners about every slot and property changed since the last call. */
    public synchronized void method_7623() {
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            if (!stack.equals(trackedStacks.get(i))) {
                trackedStacks.set(i, stack.method_7972());
                for (class_1712 l : listeners) l.method_7635(this, i, stack.method_7972());
            }
        }
        for (int i = 0; i < trackedProperties.size(); i++) {
            int[] p = trackedProperties.get(i);
            int value = propertyDelegates.get(i).method_17390(p[0]);
            if (value != p[1]) {
                p[1] = value;
                for (class_1712 l : listeners) l.method_7633(this, i, value);
            }
        }
    }

    /** Merges into stacks of the same item and components, then fills empty slots; honours canInsert and max counts. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        // The game merges only stackable stacks and fills at most one empty slot; this stub merges
        // any stack and keeps filling empty slots until it is used up.
        boolean inserted = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 held = slot.method_7677();
                if (!slot.method_7680(stack) || held.method_7960() != (pass == 1)) continue;
                if (pass == 1) {
                    slot.method_53512(stack.method_7971(slot.method_7676(stack)));
                } else if (class_1799.method_31577(held, stack) && held.method_7947() < slot.method_7676(held)) {
                    int moved = Math.min(stack.method_7947(), slot.method_7676(held) - held.method_7947());
                    held.method_7939(held.method_7947() + moved);
                    stack.method_7939(stack.method_7947() - moved);
                } else {
                    continue;
                }
                slot.method_7668();
                inserted = true;
            }
        }
        return inserted;
    }

    /** A plain left click: PICKUP takes a slot's stack onto an empty cursor or puts the cursor into the slot; QUICK_MOVE shift-clicks. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // The button is ignored, so a right click acts like a left click, unlike the game.
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 held = slot.method_7677();
        if (actionType == class_1713.QUICK_MOVE) {
            // The game repeats quickMove while it returns the same item; here it runs once.
            if (slot.method_7674(player)) method_7601(player, slotIndex);
        } else if (cursor.method_7960()) {
            if (!held.method_7960() && slot.method_7674(player)) {
                cursor = slot.field_7871.method_5434(slot.index, held.method_7947());
                slot.method_7667(player, cursor);
            }
        } else if (slot.method_7680(cursor) && (held.method_7960() || class_1799.method_31577(held, cursor))) {
            int moved = Math.min(cursor.method_7947(), slot.method_7676(cursor) - held.method_7947());
            if (held.method_7960()) slot.method_53512(cursor.method_7971(moved));
            else held.method_7939(held.method_7947() + moved);
            if (!held.method_7960()) cursor.method_7939(cursor.method_7947() - moved);
            slot.method_7668();
            if (cursor.method_7960()) cursor = class_1799.field_8037;
        }
    }

    public class_1799 getCursorStack() { return cursor; }
    public void setCursorStack(class_1799 stack) { this.cursor = stack; }
}
