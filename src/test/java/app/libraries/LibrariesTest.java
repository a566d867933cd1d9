/*
 * Builds a component container from two library components, gets the info source through the
 * registrar and checks that its text lists each library as name/version. A Kotlin entry added to
 * the shared registry must then appear at the end.
 */
package app.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class LibrariesTest {

    @Test
    public void readmeExampleGivesInfoFromContainerThenRegistry() {
        b.c.c.f.ComponentRuntime container = new b.c.c.f.ComponentRuntime(Arrays.asList(
                SampleLoader.createLibraryComponent("mixer", "1.0"),
                SampleLoader.createLibraryComponent("engine", "2.1")));
        LibraryInfoSource info = (LibraryInfoSource) LibraryComponentRegistrar.INSTANCE.a(container);
        String prefix = info.getLibraryInfo();
        // The container's order is not fixed, so either order of the two entries passes.
        assertTrue(prefix.equals("mixer/1.0 engine/2.1") || prefix.equals("engine/2.1 mixer/1.0"));
        LibraryRegistry.instance.libraries.add(new LibraryVersion("kotlin", SampleLoader.getKotlinVersion()));
        assertEquals(prefix + " kotlin/" + kotlin.KotlinVersion.CURRENT, info.getLibraryInfo());
        // The registry is a shared instance, so the Kotlin entry is removed to keep it out of
        // later tests.
        LibraryRegistry.instance.libraries.clear();
    }
}
