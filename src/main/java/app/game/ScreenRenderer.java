package app.game;

/**
 * The camera and batch that GameScreen renders with, over the 480x800 world.
 */
public class ScreenRenderer {

    public final b.b.a.q.g camera;
    public final b.b.a.q.p.h batch;

    public ScreenRenderer(b.b.a.q.p.h batch) {
        this.batch = batch;
        camera = new b.b.a.q.g(480, 800);
        camera.a_5.e(480 / 2, 800 / 2, 0);
    }
}
