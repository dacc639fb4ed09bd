package standin.boot;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the part of Fabric Loader that applies mixins: the system class loader. Classes of the game
 * stand-in and of the mod are read as resources of the parent loader, passed through Mixin's transformer and
 * defined here; libraries, the JDK and this package are left to the parent.
 */
public final class MixinClassLoader extends ClassLoader {
    static { registerAsParallelCapable(); }

    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "com.google.", "org.slf4j.", "org.jetbrains.", "org.intellij.", "standin.boot.",
            "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven."};

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes = classBytes(name);
                if (bytes == null) return super.loadClass(name, resolve);
                bytes = LoaderMixinService.transform(name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    /** The class file as the parent loader finds it on the class path, or null. */
    byte[] classBytes(String name) {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
