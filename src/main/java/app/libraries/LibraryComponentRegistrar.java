package app.libraries;

import java.util.Set;

/**
 * Builds a {@link LibraryInfoString} from the libraries in the container and the shared
 * {@link LibraryRegistry}.
 */
public final class LibraryComponentRegistrar implements b.c.c.f.g {
    /**
     * Holds no state, so one shared instance serves every container.
     */
    public static final LibraryComponentRegistrar INSTANCE = new LibraryComponentRegistrar();

    @Override
    public Object a(b.c.c.f.a_2 container) {
        // The container's libraries are captured once and become the fixed prefix of the info
        // string.
        Set<Library> libraries = container.c(Library.class);
        // Lazily create the shared registry (double-checked locking).
        LibraryRegistry registry = LibraryRegistry.instance;
        if (registry == null) {
            synchronized (LibraryRegistry.class) {
                // Re-read under the lock so two racing callers cannot both create a registry. The
                // field is volatile, so the published instance is seen fully built.
                registry = LibraryRegistry.instance;
                if (registry == null) {
                    registry = new LibraryRegistry();
                    LibraryRegistry.instance = registry;
                }
            }
        }
        return new LibraryInfoString(libraries, registry);
    }
}
