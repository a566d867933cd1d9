package app.game;

/**
 * Both endpoints are final, so a pair cannot be re-pointed after construction.
 */
public class PointPair {
    public final b.b.a.s.i start;
    public final b.b.a.s.i end;


    public PointPair(float x1, float y1, float x2, float y2) {
        this.start = new b.b.a.s.i(x1, y1);
        this.end = new b.b.a.s.i(x2, y2);
    }

}
