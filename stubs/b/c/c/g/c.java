// Stand-in for the components service's event publisher.
package b.c.c.g;

public interface c {
}
