// Stand-in for the game's PlayerAbilities.
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
    public boolean invulnerable;
    public boolean allowModifyWorld = true;
}
