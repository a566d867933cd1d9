// Stand-in for the game engine's texture region: f and g are its width and height.
package b.b.a.q.p;

public class j {
    public final b.b.a.q.j texture;
    public int f, g;

    public j(b.b.a.q.j texture) {
        this(texture, 0, 0, texture.width, texture.height);
    }

    public j(b.b.a.q.j texture, int x, int y, int width, int height) {
        this.texture = texture;
        f = width;
        g = height;
    }
}
