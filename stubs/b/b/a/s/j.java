// Stand-in for the game engine's 3D vector: a is x, b_4 is y, c is z.
package b.b.a.s;

public class j {
    public float a, b_4, c;

    public j() {
    }

    public j(float x, float y, float z) {
        e(x, y, z);
    }

    /** Sets the three components. */
    public j e(float x, float y, float z) {
        a = x;
        b_4 = y;
        c = z;
        return this;
    }
}
