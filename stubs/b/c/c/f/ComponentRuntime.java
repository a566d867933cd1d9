// Stand-in for the components service's runtime, the caller's part: a container that builds the
// components it is given and answers c(type) with every instance registered for that type.
package b.c.c.f;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ComponentRuntime implements a_2 {
    public final List<d<?>> components;

    public ComponentRuntime(List<d<?>> components) {
        this.components = components;
    }

    @Override
    public <T> Set<T> c(Class<T> type) {
        Set<T> instances = new HashSet<>();
        for (d<?> component : components) {
            if (component.type == type) instances.add(type.cast(component.factory.a(this)));
        }
        return instances;
    }
}
