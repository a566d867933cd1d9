package app.libraries;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the set of registered libraries.
 */
public class LibraryRegistry {
    /**
     * LibraryInfoString locks on this set before reading it.
     */
    public final Set<Library> libraries = new HashSet<>();

    /** Shared instance, created lazily by its users. */
    public static volatile LibraryRegistry instance;

}
