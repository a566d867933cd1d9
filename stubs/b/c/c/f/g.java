// Stand-in for the components service's component factory.
package b.c.c.f;

public interface g {
    /** Builds the component's instance from the container. */
    Object a(a_2 container);
}
