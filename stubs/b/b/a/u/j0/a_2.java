// Stand-in for the game engine's stretch viewport: the world is stretched over the whole screen.
package b.b.a.u.j0;

public class a_2 extends c {
    public a_2(float worldWidth, float worldHeight) {
        super(worldWidth, worldHeight);
    }
}
