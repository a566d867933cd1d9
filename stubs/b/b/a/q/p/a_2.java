// Stand-in for the game engine's batch interface.
package b.b.a.q.p;

public interface a_2 {
    void l();

    void r();

    void dispose();
}
