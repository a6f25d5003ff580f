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
    private final List<Prop> properties = new ArrayList<>();
    private class_1799 cursor = class_1799.field_8037;

    private static final class Prop {
        final class_3913 delegate;
        final int index;
        int tracked;

        Prop(class_3913 delegate, int index) {
            this.delegate = delegate;
            this.index = index;
            this.tracked = delegate.method_17390(index);
        }
    }

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.id = field_7761.size();
        field_7761.add(slot);
        trackedStacks.add(slot.method_7677().method_7972());
        return slot;
    }

    protected void method_17360(class_3913 delegate) {
        for (int i = 0; i < delegate.method_17389(); i++) {
            properties.add(new Prop(delegate, i));
        }
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    /** Returns the cursor stack to the player's inventory. */
    public void method_7595(class_1657 player) {
        if (!cursor.method_7960()) {
            player.method_31548().method_7394(cursor);
            cursor = class_1799.field_8037;
        }
    }

    public void method_7609(class_1263 inventory) {
        method_7623();
    }

    public void method_7596(class_1712 listener) {
        listeners.add(listener);
    }

    /** Writes a value into the registered property delegates (indices run across them in order). */
    public void method_7606(int id, int value) {
        properties.get(id).delegate.method_17391(properties.get(id).index, value);
    }

    /** Tells the listeners about every slot and property changed since the last call. */
    public synchronized void method_7623() {
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            if (!stack.equals(trackedStacks.get(i))) {
                trackedStacks.set(i, stack.method_7972());
                for (class_1712 l : listeners) l.method_7635(this, i, stack.method_7972());
            }
        }
        for (int i = 0; i < properties.size(); i++) {
            Prop p = properties.get(i);
            int value = p.delegate.method_17390(p.index);
            if (value != p.tracked) {
                p.tracked = value;
                for (class_1712 l : listeners) l.method_7633(this, i, value);
            }
        }
    }

    /** Merges into stacks of the same item and components, then fills empty slots; honours canInsert and max counts. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean inserted = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 held = slot.method_7677();
                if (!slot.method_7680(stack)) continue;
                if (pass == 0 && !held.method_7960() && class_1799.method_31577(held, stack)) {
                    int moved = Math.min(stack.method_7947(), slot.method_7676(held) - held.method_7947());
                    if (moved > 0) {
                        held.method_7939(held.method_7947() + moved);
                        stack.method_7939(stack.method_7947() - moved);
                        slot.method_7668();
                        inserted = true;
                    }
                } else if (pass == 1 && held.method_7960()) {
                    slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
                    slot.method_7668();
                    inserted = true;
                }
            }
        }
        return inserted;
    }

    /** A plain click: PICKUP with button 0 (take, place, merge or swap with the cursor) or QUICK_MOVE (shift-click). */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= field_7761.size() || button != 0) return;
        class_1735 slot = field_7761.get(slotIndex);
        if (actionType == class_1713.QUICK_MOVE) {
            if (slot.method_7674(player)) method_7601(player, slotIndex);
            return;
        }
        class_1799 held = slot.method_7677();
        if (cursor.method_7960()) {
            if (!held.method_7960() && slot.method_7674(player)) {
                cursor = slot.field_7871.method_5434(slot.index, held.method_7947());
                slot.method_7667(player, cursor);
            }
        } else if (slot.method_7680(cursor)) {
            if (held.method_7960() || class_1799.method_31577(held, cursor)) {
                int moved = Math.min(cursor.method_7947(), slot.method_7676(cursor) - held.method_7947());
                if (held.method_7960()) slot.method_53512(cursor.method_7971(moved));
                else if (moved > 0) { held.method_7939(held.method_7947() + moved); cursor.method_7939(cursor.method_7947() - moved); }
                slot.method_7668();
            } else if (slot.method_7674(player) && cursor.method_7947() <= slot.method_7676(cursor)) {
                class_1799 taken = held;
                slot.method_53512(cursor);
                slot.method_7668();
                cursor = taken;
                slot.method_7667(player, taken);
            }
        }
        if (cursor.method_7960()) cursor = class_1799.field_8037;
    }

    public class_1799 getCursorStack() {
        return cursor;
    }

    public void setCursorStack(class_1799 stack) {
        this.cursor = stack;
    }
}
