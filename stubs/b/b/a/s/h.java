// Stand-in for the game engine's rectangle.
package b.b.a.s;

public class h {
    public float x, y, width, height;

    public h(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** True when the point lies inside or on the edge. */
    public boolean contains(float px, float py) {
        return x <= px && x + width >= px && y <= py && y + height >= py;
    }
}
