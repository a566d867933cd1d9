// Stand-in for the game engine's shape renderer. Rendering is not rebuilt: it keeps its begin and
// end state and colour, checks its calls and draws nothing.
package b.b.a.q.q;

import com.badlogic.gdx.graphics.Color;

public class p {
    public enum a_2 { Point, Line, Filled }

    public a_2 shapeType;
    public final Color color = new Color(1, 1, 1, 1);

    /** Begins a batch of shapes of one type. */
    public void l(a_2 type) {
        if (shapeType != null) throw new IllegalStateException("Call end() before beginning a new shape batch.");
        shapeType = type;
    }

    /** Sets the colour. */
    public void s(float r, float g, float b, float a) {
        color.a = r;
        color.b_4 = g;
        color.c = b;
        color.d = a;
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
