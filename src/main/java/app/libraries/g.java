package app.libraries;

/**
 * A source of a description string.
 */
public interface g {
    String a();
}
