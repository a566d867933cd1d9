// Stand-in for the game engine's sprite batch. Rendering is not rebuilt: it keeps its begin and end
// state and colour, checks its draw calls' arguments and draws nothing.
package b.b.a.q.p;

import com.badlogic.gdx.graphics.Color;

public class h implements a_2 {
    /** Set by the app once s() has run. */
    public boolean i;
    /** The colour that draws are tinted with. */
    public final Color q = new Color(1, 1, 1, 1);
    public boolean drawing;

    /** Sets the projection matrix. */
    public void v(float[] projection) {
    }

    /** Enables blending. */
    public void s() {
    }

    /** Begins drawing. */
    @Override
    public void l() {
        if (drawing) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        drawing = true;
    }

    /** Ends drawing. */
    @Override
    public void r() {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        drawing = false;
    }

    /** Flushes what is drawn so far. */
    public void q() {
    }

    /** Draws a texture. */
    public void m(b.b.a.q.j texture, float x, float y, float width, float height) {
        checkDraw(texture);
    }

    /** Draws a texture region. */
    public void p(j region, float x, float y, float width, float height) {
        checkDraw(region.texture);
    }

    private void checkDraw(b.b.a.q.j texture) {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        if (texture == null) throw new IllegalArgumentException("texture cannot be null.");
    }

    /** Sets the colour. */
    public void t(float r, float g, float b, float a) {
        q.a = r;
        q.b_4 = g;
        q.c = b;
        q.d = a;
    }

    @Override
    public void dispose() {
    }
}
