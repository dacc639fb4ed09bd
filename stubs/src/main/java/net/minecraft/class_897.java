// Stand-in for the game's EntityRenderer: here a frame names the entity's texture.
package net.minecraft;

import standin.Assets;

public abstract class class_897<T extends class_1297> {
    protected final class_5617.class_5618 context;
    protected float shadowRadius;

    protected class_897(class_5617.class_5618 context) { this.context = context; }

    public abstract class_2960 method_3931(T entity);

    /** What one frame draws of the entity. */
    public String describe(T entity) {
        class_2960 texture = method_3931(entity);
        return "texture " + texture + Assets.missingNote(texture);
    }
}
