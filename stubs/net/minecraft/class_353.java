// Stand-in for Minecraft: OptionListWidget (class_353), a column of option rows between the header and the footer.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_353 extends class_339 {
    private static final int ITEM_HEIGHT = 25;
    private static final int ROW_WIDTH = 310;
    private final List<class_354> entries = new ArrayList<>();
    private final class_4667 parent;
    private class_354 focusedEntry;

    public class_353(class_310 client, int width, class_4667 parent) {
        super(0, 32, width, Math.max(0, parent.field_22790 - 64), class_2561.method_43470(""));
        this.parent = parent;
    }

    /** Adds a row holding the option's widget. */
    public void method_20406(class_7172<?> option) {
        method_25321(new class_354(List.of(option.createWidget(0, 0, 150)), parent));
    }

    protected int method_25321(class_354 entry) {
        entry.list = this;
        entry.index = entries.size();
        entries.add(entry);
        return entry.index;
    }

    public class_354 method_25336() { return focusedEntry; }

    /** Stub-only: focuses a row and its first focusable child. */
    public void setFocusedEntry(class_354 entry) {
        if (focusedEntry != null) focusedEntry.method_25396().forEach(c -> c.method_25365(false));
        focusedEntry = entry;
        if (entry != null && !entry.method_25396().isEmpty()) entry.method_25396().get(0).method_25365(true);
    }

    public List<class_354> method_25396() { return Collections.unmodifiableList(entries); }

    /**
     * No scrolling or clipping, so every row is drawn at its fixed offset even past the list's
     * height, unlike the game's scrollable list.
     */
    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        for (class_354 entry : entries) {
            boolean hovered = mouseX >= entry.method_46426() && mouseX < entry.method_46426() + entry.method_73387()
                    && mouseY >= entry.method_46427() && mouseY < entry.method_46427() + entry.method_73384();
            entry.method_25343(context, mouseX, mouseY, hovered, deltaTicks);
        }
    }

    /** A row of widgets. */
    public static class class_354 implements class_364 {
        private final List<? extends class_339> widgets;
        private class_353 list;
        private int index;

        protected class_354(List<? extends class_339> widgets, class_437 screen) { this.widgets = widgets; }
        public int method_46426() { return list.method_46426() + (list.method_25368() - method_73387()) / 2; }
        public int method_46427() { return list.method_46427() + 4 + index * ITEM_HEIGHT; }
        public int method_73387() { return Math.min(ROW_WIDTH, list.method_25368()); }
        public int method_73384() { return ITEM_HEIGHT - 4; }

        /** Lays the widgets out left to right along the row and draws them. */
        public void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
            int x = method_46426();
            for (class_339 widget : widgets) {
                widget.method_46421(x);
                widget.method_46419(method_46427());
                widget.method_25394(context, mouseX, mouseY, deltaTicks);
                x += widget.method_25368() + 10;
            }
        }

        public List<? extends class_364> method_25396() { return widgets; }
        public List<? extends class_6379> method_37025() { return widgets; }
    }
}
