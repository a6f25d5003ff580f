// Stand-in for Minecraft: TooltipDisplayComponent (class_10712).
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public record class_10712(boolean comp_3600, Set<class_9331<?>> comp_3601) {
    public static final class_10712 field_56318 = new class_10712(false, new LinkedHashSet<>());

    public boolean method_67214(class_9331<?> type) {
        return !comp_3600 && !comp_3601.contains(type);
    }
}
