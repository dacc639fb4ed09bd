// Stand-in for the game's PersistentStateManager: loads a state from the world folder on first get, else creates it.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> loaded = new HashMap<>();

    public class_26(Path directory) { this.directory = directory; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            Path file = directory.resolve(id + ".dat");
            try {
                state = Files.exists(file) ? readFunction.apply(class_2487.readFile(file).getCompound("data")) : supplier.get();
            } catch (IOException e) {
                // Throws; the game logs a failed read and creates a new state.
                throw new IllegalStateException("Could not read " + file, e);
            }
            loaded.put(id, state);
        }
        return (T) state;
    }

    public void save() throws IOException {
        Files.createDirectories(directory);
        for (Map.Entry<String, class_18> entry : loaded.entrySet()) {
            if (!entry.getValue().isDirty()) continue;
            class_2487 root = new class_2487();
            // Only data here; the game also writes DataVersion and gzip-compresses the file.
            root.method_10566("data", entry.getValue().method_75(new class_2487()));
            root.writeFile(directory.resolve(entry.getKey() + ".dat"));
            entry.getValue().setDirty(false);
        }
    }
}
