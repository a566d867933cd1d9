package app.libraries;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/** A {@link LibraryInfoSource} implementation that provides library version information. */
public class LibraryInfoString implements LibraryInfoSource {

    /**
     * Computed once from the container's libraries. Registry contents are read again on every
     * getLibraryInfo() call.
     */
    public final String prefix;
    public final LibraryRegistry registry;

    public LibraryInfoString(
            Set<Library> initialLibraries, LibraryRegistry registry) {
        this.prefix = joinLibraries(initialLibraries);
        this.registry = registry;
    }

    /**
     * Returns the initial libraries, followed by a space and the libraries currently held by the
     * {@link LibraryRegistry} if it is not empty.
     */
    @Override
    public String getLibraryInfo() {
        Set<Library> libraries;
        synchronized (registry.libraries) {
            libraries = new HashSet<>(registry.libraries);
        }
        // An empty registry returns the prefix alone, with no trailing space.
        if (libraries.isEmpty()) {
            return prefix;
        } else {
            // Example: prefix "core/2.1 ui/1.0" and registry {net/3} give "core/2.1 ui/1.0 net/3".
            // An empty prefix still yields a leading space.
            return prefix + ' ' + joinLibraries(libraries);
        }
    }

    /**
     * Returns a String containing library names formatted as "{name1}/{version1} {name2}/{version2}
     * ...".
     */
    public static String joinLibraries(Set<Library> libraries) {
        // Every element must be a LibraryVersion, or the cast throws ClassCastException. An empty
        // set gives "", and the order follows the set's iteration order.
        StringBuilder libraryVersions = new StringBuilder();
        for (Iterator<Library> iterator = libraries.iterator(); iterator.hasNext(); ) {
            LibraryVersion library = (LibraryVersion) iterator.next();
            libraryVersions
                    .append(library.libraryName)
                    .append('/')
                    .append(library.version);
            // The separator goes only between entries, so there is no trailing space.
            if (iterator.hasNext()) {
                libraryVersions.append(' ');
            }
        }
        return libraryVersions.toString();
    }
}
