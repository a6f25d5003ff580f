/*
 * Declares a shared property named disc_status, built from the bounds 0 and 4.
 */
package net.garvovo.downloadingdiscs.state.property;

import net.minecraft.class_2758;

public class ModProperties {
    public static final class_2758 DISC_STATUS = class_2758.method_11867("disc_status",0, 4);
}
