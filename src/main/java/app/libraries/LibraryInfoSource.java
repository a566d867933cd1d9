package app.libraries;

/**
 * A source of a description string.
 */
public interface LibraryInfoSource {
    String getLibraryInfo();
}
