// Stand-in for the game's MinecraftServer: one world, the overworld, in a world folder; its players, its command
// dispatcher and the tasks queued for its next tick.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import standin.BlockStates;

public class MinecraftServer {
    private final Path folder;
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_3218 overworld;

    public MinecraftServer(Path folder) { this.folder = folder; }

    public CommandDispatcher<class_2168> getCommandDispatcher() { return dispatcher; }
    public class_3324 method_3760() { return playerManager; }
    public class_3218 method_3847(class_5321<class_1937> key) { return key.equals(class_1937.field_25179) ? overworld : null; }
    /**
     * Always queues, even on the server thread, where the game runs the task at once; queued tasks
     * wait for runTasks.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) task.run();
    }

    public void start() { method_3735(); }

    /** Loads what was saved in the world folder: the clocks, the blocks and the block entities. */
    protected void method_3735() {
        // Makes only the overworld, where the game also creates the other dimensions' worlds.
        overworld = new class_3218(this, folder);
        class_2487 level = read(folder.resolve("level.dat"));
        overworld.setTime(level.method_10537("Time"));
        overworld.method_29199(level.method_10537("DayTime"));
        class_2487 blocks = read(folder.resolve("blocks.dat"));
        class_2499 states = blocks.method_10554("Blocks", 10);
        for (int i = 0; i < states.size(); i++) {
            class_2680 state = BlockStates.parse(states.method_10602(i).method_10558("state"));
            if (state != null) overworld.method_8652(class_2338.method_10092(states.method_10602(i).method_10537("pos")), state, 2);
        }
        class_2499 blockEntities = blocks.method_10554("BlockEntities", 10);
        for (int i = 0; i < blockEntities.size(); i++) {
            class_2586 blockEntity = overworld.method_8321(class_2338.method_10092(blockEntities.method_10602(i).method_10537("pos")));
            if (blockEntity != null) blockEntity.method_11014(blockEntities.method_10602(i).getCompound("data"));
        }
    }

    private static class_2487 read(Path file) {
        try {
            return class_2487.readFile(file);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    /** Writes the dirty persistent states, the blocks, the block entities and the clocks to the world folder. */
    public void save() throws IOException {
        // Writes no entities or players, which the game's save also stores.
        Files.createDirectories(folder);
        overworld.method_17983().save();
        class_2487 level = new class_2487();
        level.method_10544("Time", overworld.method_8510());
        level.method_10544("DayTime", overworld.getTimeOfDay());
        level.writeFile(folder.resolve("level.dat"));
        class_2499 states = new class_2499();
        overworld.forEachBlock((pos, state) -> {
            class_2487 entry = new class_2487();
            entry.method_10544("pos", pos.method_10063());
            entry.method_10582("state", state.toString());
            states.add(entry);
        });
        class_2499 blockEntities = new class_2499();
        for (class_2586 blockEntity : overworld.getBlockEntities()) {
            class_2487 entry = new class_2487();
            entry.method_10544("pos", blockEntity.getPos().method_10063());
            entry.method_10566("data", blockEntity.createNbt());
            blockEntities.add(entry);
        }
        class_2487 blocks = new class_2487();
        blocks.method_10566("Blocks", states);
        blocks.method_10566("BlockEntities", blockEntities);
        blocks.writeFile(folder.resolve("blocks.dat"));
    }
}
