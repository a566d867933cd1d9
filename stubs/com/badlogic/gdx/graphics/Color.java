// Stand-in for the game engine's colour: a, b_4, c, d are red, green, blue and alpha.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color e = new Color(1, 1, 1, 1);
    public static final Color h = new Color(0.25f, 0.25f, 0.25f, 1);

    public float a, b_4, c, d;

    public Color() {
    }

    public Color(float r, float g, float b, float alpha) {
        a = r;
        b_4 = g;
        c = b;
        d = alpha;
    }

    /** Copies another colour. */
    public Color g(Color color) {
        a = color.a;
        b_4 = color.b_4;
        c = color.c;
        d = color.d;
        return this;
    }

    /** Packs red, green and blue from 0 to 1 into an RGB888 int. */
    public static int c(float r, float g, float b) {
        return ((int) (r * 255) << 16) | ((int) (g * 255) << 8) | (int) (b * 255);
    }

    /** Packs this colour into an RGBA8888 int. */
    public int toRgba8888() {
        return ((int) (a * 255) << 24) | ((int) (b_4 * 255) << 16) | ((int) (c * 255) << 8) | (int) (d * 255);
    }
}
