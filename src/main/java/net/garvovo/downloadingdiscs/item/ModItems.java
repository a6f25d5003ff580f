/*
 * Creates an item through a caller-supplied factory and registers it in class_7923.field_41178
 * under the downloadingdiscs namespace.
 */
package net.garvovo.downloadingdiscs.item;

import java.util.function.Function;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {
    /**
     * The same name builds both the registry id and the key set through method_63686 on the new
     * class_1792.class_1793. The two therefore always match; e.g. name "x" gives
     * downloadingdiscs:x for both. The factory's item is what gets registered and returned.
     */
    public static <T extends class_1792> T registerItem(String name, Function<class_1792.class_1793, T> itemFactory){
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("downloadingdiscs", name),
                itemFactory.apply(new class_1792.class_1793().method_63686(
                        class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("downloadingdiscs", name)))));

    }
}
