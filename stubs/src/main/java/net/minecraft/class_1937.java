// Stand-in for the game's World: block states by position, block entities, entities by id, two clocks.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.of("minecraft:overworld");

    public final boolean field_9236;
    public final class_5819 field_9229 = new class_5819();
    protected final Map<Long, class_2680> blocks = new HashMap<>();
    protected final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    protected long time;
    protected long timeOfDay;
    private final class_8109 damageSources = new class_8109();

    protected class_1937(boolean isClient) { this.field_9236 = isClient; }

    public class_5321<class_1937> method_27983() { return field_25179; }
    public long method_8510() { return time; }
    public long getTimeOfDay() { return timeOfDay; }
    public class_8109 getDamageSources() { return damageSources; }
    @Override public class_5819 method_8409() { return field_9229; }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos.method_10063());
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Nullable
    @Override
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public void forEachBlock(java.util.function.BiConsumer<class_2338, class_2680> action) {
        blocks.forEach((packed, state) -> action.accept(class_2338.method_10092(packed), state));
    }

    public List<class_2586> getBlockEntities() { return new ArrayList<>(blockEntities.values()); }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /** Flag 1 tells the six neighbours, which may change in turn. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < getBottomY() || pos.method_10264() >= method_31600()) return false;
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215()) blocks.remove(pos.method_10063());
        else blocks.put(pos.method_10063(), state);
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) {
                    blockEntity.setWorld(this);
                    blockEntities.put(pos, blockEntity);
                }
            }
        } else if (blockEntities.get(pos) != null) {
            blockEntities.get(pos).setCachedState(state);
        }
        // Here bit 1 drives the neighbours' state updates; in the game those shape updates run
        // unless bit 16 is set, and bit 1 only sends neighbour-changed calls.
        if ((flags & 1) != 0) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighborPos = pos.offset(direction);
                class_2680 neighbor = method_8320(neighborPos);
                class_2680 updated = neighbor.getStateForNeighborUpdate(direction.method_10153(), state, this, neighborPos, pos);
                if (updated != neighbor) method_8652(neighborPos, updated, flags);
            }
        }
        return true;
    }

    @Override
    public boolean method_8650(class_2338 pos, boolean move) {
        // Always leaves air and ignores move, while the game leaves the block of the fluid there,
        // such as water.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /**
     * Does nothing here, while the game marks the chunk for saving.
     */
    public void markBlockEntityDirty(class_2338 pos) {
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        // Always succeeds and replaces any entity with the same id, while the game can refuse a
        // spawn.
        entities.put(entity.method_5628(), entity);
        return true;
    }

    /** The entities in the world; a discarded one is gone at once. */
    public List<class_1297> getEntities() {
        List<class_1297> present = new ArrayList<>();
        for (class_1297 entity : entities.values()) if (!entity.isRemoved()) present.add(entity);
        return present;
    }

    @Nullable
    public class_1297 getEntityById(int id) {
        class_1297 entity = entities.get(id);
        return entity == null || entity.isRemoved() ? null : entity;
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            if (entityClass.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(entityClass.cast(entity))) {
                found.add(entityClass.cast(entity));
            }
        }
        return found;
    }

    @Override
    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : getEntities()) if (entity instanceof class_1657 player) players.add(player);
        return players;
    }

    public void playSound(@Nullable class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        double range = 16.0 * Math.max(1.0F, volume);
        for (class_1657 player : method_18456()) {
            if (player != except && player.method_5649(x, y, z) < range * range) {
                player.hearSound(sound, category, volume, pitch, "at " + new class_243(x, y, z));
            }
        }
    }

    @Override
    public void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        playSound(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    /** Ticks the block entities that have a ticker, then the entities; removed entities leave the world. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickWorld() {
        time++;
        // Advances every tick, with no daylight-cycle rule to stop it as in the game.
        timeOfDay++;
        // Block entities tick before entities, the reverse of the order in the game's server
        // world.
        for (class_2586 blockEntity : getBlockEntities()) {
            class_2680 state = method_8320(blockEntity.getPos());
            if (blockEntities.get(blockEntity.getPos()) != blockEntity || !(state.method_26204() instanceof class_2343 provider)) continue;
            class_5558 ticker = provider.method_31645(this, state, (class_2591) blockEntity.getType());
            if (ticker != null) ticker.tick(this, blockEntity.getPos(), state, blockEntity);
        }
        for (class_1297 entity : getEntities()) {
            if (!entity.isRemoved()) entity.method_5773();
        }
        entities.values().removeIf(class_1297::isRemoved);
    }

    @Nullable
    @Override
    public abstract MinecraftServer method_8503();
}
