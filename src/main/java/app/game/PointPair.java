package app.game;

/**
 * Position and velocity are both final, so a pair cannot be re-pointed after construction.
 */
public class PointPair {
    public final b.b.a.s.i position;
    public final b.b.a.s.i velocity;


    public PointPair(float x1, float y1, float x2, float y2) {
        this.position = new b.b.a.s.i(x1, y1);
        this.velocity = new b.b.a.s.i(x2, y2);
    }

}
