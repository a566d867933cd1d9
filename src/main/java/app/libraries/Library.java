package app.libraries;

/**
 * Base type of the library descriptions held by {@link LibraryRegistry}.
 */
public abstract class Library {
}
