// Stand-in for the ad service's ad listener: a() is called when an ad has loaded.
package b.c.b.a.a;

public class c {
    /** The ad has loaded. */
    public void a() {
    }
}
