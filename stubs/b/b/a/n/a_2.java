// Stand-in for the game engine's music interface.
package b.b.a.n;

public interface a_2 {
    void dispose();
}
