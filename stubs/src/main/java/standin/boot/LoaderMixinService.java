/*
 * Boots Mixin lazily on the first class the loader defines, registering the mod's mixin configs,
 * and answers Mixin's class and bytecode lookups from the system class path.
 */
package standin.boot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * Stand-in for Fabric Loader's Mixin service: reads the mod's fabric.mod.json, hands its mixin configs to Mixin
 * (client side, since client and server share this process) and transforms each class the loader defines.
 */
public class LoaderMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    private static IMixinTransformer transformer;
    private static boolean starting;
    private static JsonObject modJson;
    private IConsumer<MixinEnvironment.Phase> phaseConsumer;

    /** The mod's fabric.mod.json, read from the class path. */
    public static synchronized JsonObject modJson() {
        if (modJson == null) {
            try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
                if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
                modJson = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return modJson;
    }

    /** Loads every class the mod's mixins target, so each mixin is applied (or stops the start) before the game runs. */
    public static void applyAll() throws ClassNotFoundException {
        for (Config config : Mixins.getConfigs()) {
            for (String target : config.getConfig().getTargets()) Class.forName(target.replace('/', '.'), false, ClassLoader.getSystemClassLoader());
        }
    }

    static synchronized byte[] transform(String name, byte[] bytes) {
        if (transformer == null) {
            // Classes loaded while Mixin itself is starting up come back unchanged, because the
            // transformer does not exist yet.
            if (starting) return bytes;
            starting = true;
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            if (modJson().has("mixins")) {
                for (JsonElement config : modJson().getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
                }
            }
            LoaderMixinService service = (LoaderMixinService) MixinService.getService();
            service.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
            transformer = service.getInternal(IMixinTransformerFactory.class).createTransformer();
        }
        return transformer.transformClassBytes(name, name, bytes);
    }

    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        this.phaseConsumer = phaseConsumer;
    }

    @Override public String getName() { return "standin"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    /**
     * This stub supplies no transformer provider, class tracker or audit trail; each of these
     * three returns null.
     */
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

    /**
     * The class path is always reported empty; class lookups go through the system class loader
     * instead.
     */
    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }
    @Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return findClass(name, initialize);
    }

    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true); }
    /**
     * runTransformers is ignored here: the node always comes from the class file as stored,
     * whereas Mixin's interface asks for transformed bytes when it is true.
     */
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, ClassReader.EXPAND_FRAMES);
    }
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    /** Mixin's default logger prints nothing: warnings and errors go to standard error. */
    @Override
    protected ILogger createLogger(String name) {
        return new LoggerAdapterAbstract(name) {
            @Override public String getType() { return "stderr"; }
            @Override public void catching(Level level, Throwable t) { log(level, t.toString(), t); }
            @Override public void log(Level level, String message, Object... params) {
                if (level.compareTo(Level.WARN) <= 0) System.err.println("[Mixin/" + level + "] " + new FormattedMessage(message, params).getMessage());
            }
            @Override public void log(Level level, String message, Throwable t) {
                if (level.compareTo(Level.WARN) <= 0) { System.err.println("[Mixin/" + level + "] " + message); t.printStackTrace(); }
            }
            @Override public <T extends Throwable> T throwing(T t) { return t; }
        };
    }
}
