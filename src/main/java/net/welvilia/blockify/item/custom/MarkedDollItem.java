/*
 * Plain item subclass with no behaviour beyond its superclass.
 */
package net.welvilia.blockify.item.custom;

import net.minecraft.class_1792;

public class MarkedDollItem extends class_1792 {
    public MarkedDollItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
