// Stand-in for the game engine's shape renderer. Rendering is not rebuilt: it keeps its begin and
// end state, checks its calls and draws nothing.
package b.b.a.q.q;

public class p {
    public enum a_2 { Point, Line, Filled }

    public a_2 shapeType;

    /** Begins a batch of shapes of one type. */
    public void l(a_2 type) {
        if (shapeType != null) throw new IllegalStateException("Call end() before beginning a new shape batch.");
        shapeType = type;
    }

    /** Sets the colour. */
    public void s(float r, float g, float b, float a) {
    }

    /** Draws a rectangle. */
    public void p(float x, float y, float width, float height) {
        if (shapeType == null) throw new IllegalStateException("begin must be called first.");
    }

    /** Ends the batch. */
    public void n() {
        shapeType = null;
    }
}
