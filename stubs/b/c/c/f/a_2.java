// Stand-in for the components service's component container.
package b.c.c.f;

import java.util.Set;

public interface a_2 {
    /** Every instance registered for a type. */
    <T> Set<T> c(Class<T> type);
}
