// Stand-in for the components service's factory that returns the value it was made with.
package b.c.c.f;

public class c implements g {
    public final Object value;

    public c(Object value) {
        this.value = value;
    }

    @Override
    public Object a(a_2 container) {
        return value;
    }
}
