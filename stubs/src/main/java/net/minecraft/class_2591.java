// Stand-in for the game's BlockEntityType: a block entity's kind, as the ticker lookup compares it.
package net.minecraft;

public class class_2591<T extends class_2586> {
}
