// Stand-in for the game engine's pixmap. Rendering is not rebuilt: it keeps its size and colour
// and fills no pixels.
package b.b.a.q;

import com.badlogic.gdx.graphics.Color;

public class h {
    public enum b_2 { RGB565, RGBA8888 }

    public final int width, height;
    /** The colour as an int. */
    public int b_4;

    public h(int width, int height, b_2 format) {
        if (width <= 0 || height <= 0) throw new b.b.a.u.i("Pixmap size must be positive: " + width + "x" + height);
        this.width = width;
        this.height = height;
    }

    /** Sets the colour. */
    public void w(Color color) {
        b_4 = color.toRgba8888();
    }

    /** Fills with the colour. */
    public void o() {
    }

    public void dispose() {
    }
}
