/*
 * Plain item subclass that adds no behaviour to its superclass.
 */
package net.welvilia.blockify.item.custom;

import net.minecraft.class_1792;

public class DollItem extends class_1792 {
    public DollItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
