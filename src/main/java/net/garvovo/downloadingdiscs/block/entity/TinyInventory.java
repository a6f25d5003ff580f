/*
 * Gives an inventory all its default behaviour from the one list getItems returns, so a block
 * entity only has to supply that list. Slot numbers index the list directly, so a slot outside its
 * size throws.
 */
package net.garvovo.downloadingdiscs.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

/**
 * An inventory backed by the list getItems returns; every method works on that list.
 */
public interface TinyInventory extends class_1263 {
    class_2371<class_1799> getItems();

    @Override
    default int method_5439() {
        return getItems().size();
    }

    @Override
    default boolean method_5442() {
        // An empty list counts as empty, since allMatch is true when there are no elements.
        return getItems().stream().allMatch(class_1799::method_7960);
    }

    @Override
    default class_1799 method_5438(int slot) {
        return getItems().get(slot);
    }

    @Override
    default class_1799 method_5434(int slot, int amount) {
        return class_1262.method_5430(getItems(), slot, amount);
    }

    @Override
    default class_1799 method_5441(int slot) {
        return class_1262.method_5428(getItems(), slot);
    }

    @Override
    default void method_5447(int slot, class_1799 stack) {
        // The given stack object goes into the slot as it is; nothing checks its count or type.
        getItems().set(slot, stack);
    }

    /**
     * Does nothing; a block entity's own method_5431 takes precedence.
     */
    @Override
    default void method_5431() {
    }

    @Override
    default boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    default void method_5448() {
        getItems().clear();
    }
}
