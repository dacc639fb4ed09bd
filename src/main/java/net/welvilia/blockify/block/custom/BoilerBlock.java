/*
 * Two-block-tall block with a HALF property that marks the lower or upper part, plus a horizontal
 * FACING. Placement yields the lower half facing the player, method_9567 then sets the upper half
 * above it, and method_9559 turns either half into air once its partner is gone. Only the lower
 * half carries a BoilerBlockEntity. Using the upper half forwards the click to the lower one,
 * which opens that block entity as a screen handler factory on the server, and the ticker drives
 * BoilerBlockEntity.tick.
 */
package net.welvilia.blockify.block.custom;

import net.welvilia.blockify.block.entity.BoilerBlockEntity;
import net.welvilia.blockify.block.entity.ModBlockEntities;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class BoilerBlock extends class_2248 implements class_2343 {

    public static final class_2754<class_2756> HALF = class_2741.field_12533;
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Both outlines cover the same two-block column in pixels: the lower half reaches 16 above
     * itself and the upper half 16 below itself.
     */
    public static final class_265 SHAPE_LOW = method_9541(0, 0, 0, 16, 32, 16);
    public static final class_265 SHAPE_HIGH = method_9541(0, -16, 0, 16, 16, 16);

    public BoilerBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.field_10647.method_11664()
                .method_11657(HALF, class_2756.field_12607)
                .method_11657(FACING, class_2350.field_11043));
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        class_1937 world = ctx.method_8045();

        // There must be room for the upper half: the block must sit at least two below the world's
        // top limit, and the block above must be replaceable; otherwise null cancels placement.
        // For example, with a top limit of 320 the highest allowed y is 318, leaving 319 for the
        // upper half. FACING is the reverse of the placer's horizontal facing, so the front faces
        // them.
        if (pos.method_10264() < world.method_31600() - 1 && world.method_8320(pos.method_10084()).method_26166(ctx)) {
            return this.method_9564()
                    .method_11657(HALF, class_2756.field_12607)
                    .method_11657(FACING, ctx.method_8042().method_10153());
        }
        return null;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // Writes the upper half one block up with the same facing; flag 3 both triggers a block
        // update and sends the change to clients.
        world.method_8652(pos.method_10084(),
                state.method_11657(HALF, class_2756.field_12609)
                        .method_11657(FACING, state.method_11654(FACING)),
                3);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return state.method_11654(HALF) == class_2756.field_12607 ? SHAPE_LOW : SHAPE_HIGH;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.field_9236) return class_1269.field_5812;

        // The upper half owns no block entity, so the click is replayed on the lower block with
        // the hit moved to that position, keeping the hit point, side and inside flag. If the
        // lower half is missing, the result is a pass.
        if (state.method_11654(HALF) == class_2756.field_12609) {
            class_2338 lowerPos = pos.method_10074();

            if (world.method_8320(lowerPos).method_27852(this)) {
                return world.method_8320(lowerPos).method_26174(
                        world, player, hand,
                        new class_3965(hit.method_17784(), hit.method_17780(), lowerPos, hit.method_17781())
                );
            }
            return class_1269.field_5811;
        }

        class_3908 screenHandlerFactory = state.method_26196(world, pos);
        if (screenHandlerFactory != null) {
            player.method_17355(screenHandlerFactory);
        }
        return class_1269.field_21466;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        if (state.method_11654(HALF) == class_2756.field_12607) {
            return new BoilerBlockEntity(pos, state);
        }
        return null;
    }

    @Nullable
    @Override
    public class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) {
        class_2586 entity = world.method_8321(pos);
        return entity instanceof class_3908 ? (class_3908) entity : null;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Returns a ticker only for the boiler's own block entity type, which is what makes the
        // cast below hold. There is no side check, so the ticker runs in both client and server
        // worlds.
        if (type != ModBlockEntities.BOILER_BLOCK_ENTITY) {
            return null;
        }
        return (tickWorld, pos, tickState, blockEntity) ->
                BoilerBlockEntity.tick(tickWorld, pos, tickState, (BoilerBlockEntity) blockEntity);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        class_2756 half = state.method_11654(HALF);

        // Checks the vertical neighbour that should be the partner: up for the lower half, down
        // for the upper half. For example, a lower half told that the block above changed keeps
        // its state only if that block is this block with the upper half. Otherwise it becomes
        // air, which then breaks the other half in the same way.
        if (direction.method_10166() == class_2350.class_2351.field_11052 && (half == class_2756.field_12607) == (direction == class_2350.field_11036)) {
            return neighborState.method_27852(this) && neighborState.method_11654(HALF) != half
                    ? state
                    : class_2246.field_10124.method_9564();
        }

        if (half == class_2756.field_12609 && direction == class_2350.field_11033 && !neighborState.method_27852(this)) {
            return class_2246.field_10124.method_9564();
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(HALF, FACING);
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation only changes FACING and leaves HALF as it is; mirroring below is applied as the
        // rotation the mirror gives for the current facing.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
