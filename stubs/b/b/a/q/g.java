// Stand-in for the game engine's orthographic camera, looking down -z with y up.
package b.b.a.q;

public class g {
    public final b.b.a.s.j a_5 = new b.b.a.s.j();
    public final b.b.a.s.j b_4 = new b.b.a.s.j(0, 0, -1);
    public final b.b.a.s.j c_3 = new b.b.a.s.j(0, 1, 0);
    public float j_2, k;
    public float m = 1;
    /** The combined projection and view matrix. */
    public final float[] f = new float[16];

    public g() {
    }

    public g(float viewportWidth, float viewportHeight) {
        j_2 = viewportWidth;
        k = viewportHeight;
        d();
    }

    /** Updates the combined matrix from position, viewport size and zoom. */
    public void d() {
        float w = j_2 * m, h = k * m;
        java.util.Arrays.fill(f, 0);
        f[0] = w == 0 ? 0 : 2 / w;
        f[5] = h == 0 ? 0 : 2 / h;
        f[10] = -1;
        f[12] = w == 0 ? 0 : -2 * a_5.a / w;
        f[13] = h == 0 ? 0 : -2 * a_5.b_4 / h;
        f[15] = 1;
    }

    /** Turns screen pixels (y down) into world coordinates (y up). */
    public b.b.a.s.j b(b.b.a.s.j screen) {
        b.b.a.o.a.n graphics = a.d.b.a_2.f_2;
        screen.a = a_5.a + (screen.a / graphics.b_4 - 0.5f) * j_2 * m;
        screen.b_4 = a_5.b_4 + (0.5f - screen.b_4 / graphics.c_3) * k * m;
        return screen;
    }
}
