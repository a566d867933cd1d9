// Stand-in for the components service's component: the type it provides and its factory. Its
// builder's d is 1 when it is one of a set.
package b.c.c.f;

public class d<T> {
    public final Class<T> type;
    public final g factory;

    private d(Class<T> type, g factory) {
        this.type = type;
        this.factory = factory;
    }

    /** A builder for a component of a type. */
    public static <T> b_2<T> a(Class<T> type) {
        return new b_2<>(type);
    }

    public static class b_2<T> {
        public final Class<T> type;
        public g factory;
        public int d;

        b_2(Class<T> type) {
            this.type = type;
        }

        /** Sets the factory. */
        public b_2<T> c(g factory) {
            this.factory = factory;
            return this;
        }

        /** Builds the component. */
        public d<T> b() {
            if (factory == null) throw new IllegalStateException("Missing required property: factory.");
            return new d<>(type, factory);
        }
    }
}
