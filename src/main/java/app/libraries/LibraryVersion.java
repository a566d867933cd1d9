/*
 * Immutable name/version pair whose equality and hash come from both strings, so equal pairs
 * collapse to one entry in a hash set such as the registry's.
 */
package app.libraries;

/**
 * A library name together with its version.
 */
public final class LibraryVersion extends Library {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    // Both values must be non-null; the name is checked first, so a pair of nulls reports the
    // name.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    } else {
      this.libraryName = libraryName;
      if (version == null) {
        throw new NullPointerException("Null version");
      } else {
        this.version = version;
      }
    }
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName="
        + this.libraryName
        + ", version="
        + this.version
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof Library) {
      LibraryVersion that = (LibraryVersion) o;
      return this.libraryName.equals(that.libraryName)
          && this.version.equals(that.version);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is mixed in by multiplying by 1000003 and XOR-ing in its hash.
    h *= 1000003;
    h ^= this.libraryName.hashCode();
    h *= 1000003;
    h ^= this.version.hashCode();
    return h;
  }

}
