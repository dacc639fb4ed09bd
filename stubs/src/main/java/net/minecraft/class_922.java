// Stand-in for the game's LivingEntityRenderer: draws the entity's model.
package net.minecraft;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    protected final M model;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public String describe(T entity) {
        int[] cuboids = new int[1];
        // Limb angle and distance stay zero, not taken from the entity's walk.
        model.method_2819(entity, 0, 0, entity.age, entity.getHeadYaw(), entity.method_36455());
        model.method_2828(new class_4587(), (x, y, z, sx, sy, sz) -> cuboids[0]++, 0xF000F0, 0, 1, 1, 1, 1);
        return super.describe(entity) + " model " + model.getClass().getSimpleName() + " (" + cuboids[0] + " cuboids)";
    }
}
