// Stand-in for the game engine's viewport: a camera showing a world size on a screen area.
package b.b.a.u.j0;

public abstract class c {
    public final b.b.a.q.g camera;
    public final float worldWidth, worldHeight;
    public int screenWidth, screenHeight;

    protected c(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        camera = new b.b.a.q.g(worldWidth, worldHeight);
    }

    /** Updates the screen size, and centres the camera on the world when asked. */
    public void c(int width, int height, boolean centreCamera) {
        screenWidth = width;
        screenHeight = height;
        if (centreCamera) camera.a_5.e(worldWidth / 2, worldHeight / 2, 0);
        camera.d();
    }

    /** Turns world coordinates into screen pixels (y up). */
    public b.b.a.s.j b(b.b.a.s.j world) {
        world.a = ((world.a - camera.a_5.a) / (worldWidth * camera.m) + 0.5f) * screenWidth;
        world.b_4 = ((world.b_4 - camera.a_5.b_4) / (worldHeight * camera.m) + 0.5f) * screenHeight;
        return world;
    }
}
