// Stand-in for the game engine's 2D vector: a is x, b_4 is y.
package b.b.a.s;

public class i {
    public float a, b_4;

    public i(float x, float y) {
        a = x;
        b_4 = y;
    }
}
