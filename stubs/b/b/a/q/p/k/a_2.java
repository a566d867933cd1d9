// Stand-in for the game engine's FreeType font generator. Rendering is not rebuilt: it checks the
// font file, takes glyph sizes from the FreeType stand-in and packs rectangles without pixels.
package b.b.a.q.p.k;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeType;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class a_2 {
    /** The generator's parameters. */
    public static class b_2 {
        /** Size in pixels. */
        public int a = 16;
        /** Colour. */
        public Color d = new Color(1, 1, 1, 1);
        /** Packer, null to make one. */
        public b.b.a.q.p.e v;
        /** The characters to generate. */
        public String t = defaultCharacters();
        /** Incremental, flip. */
        public boolean A, w;
        /** Extra line spacing, shadow offset y, extra space width. */
        public int o, l, n;
        /** Border width. */
        public float g;
        /** Border colour. */
        public Color h = new Color(0, 0, 0, 1);
        /** Border straight, kerning, mipmaps. */
        public boolean i, u = true, x;
        /** Min and mag texture filters (GL_NEAREST). */
        public int y = 9728, z = 9728;

        /** '\0' then printable ASCII, 32 to 126. */
        private static String defaultCharacters() {
            StringBuilder characters = new StringBuilder("\0");
            for (char c = 32; c < 127; c++) characters.append(c);
            return characters.toString();
        }
    }

    /** Generated font data. */
    public static class a_3 {
        public b.b.a.u.a_2<b.b.a.q.p.j> y;
        public String a;
        public boolean d;
        /** Ascent, descent, line height, space advance, x height, cap height, down, pad right. */
        public float k, l, i, u, v, j = 1, m, f;
        public char[] w = {'x', 'e', 'a', 'o', 'n', 's', 'r', 'c', 'u', 'm', 'v', 'w', 'z'};
        public char[] x = {'M', 'N', 'B', 'D', 'C', 'E', 'F', 'K', 'A', 'G', 'H', 'I', 'J', 'L', 'O', 'P', 'Q', 'R',
                'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
        public b.b.a.u.a_2<BitmapFont.b_2> D;
        /** The missing glyph. */
        public BitmapFont.b_2 t;
        public a_2 z;
        public b_2 A;
        public FreeType.Stroker B;
        public b.b.a.q.p.e C;
        public final Map<Integer, BitmapFont.b_2> glyphs = new HashMap<>();

        /** Stores a glyph. */
        public void r(int ch, BitmapFont.b_2 glyph) {
            glyphs.put(ch, glyph);
        }

        /** The glyph of a character, or null. */
        public BitmapFont.b_2 m(char ch) {
            return glyphs.get((int) ch);
        }
    }

    public final FreeType.Library a_5;
    public final FreeType.Face b_4;
    /** The file name without extension. */
    public final String c_3;
    /** Bitmapped font. */
    public boolean d;

    public a_2(b.b.a.p.a_2 fontFile) {
        byte[] data;
        try (InputStream in = fontFile.s()) {
            data = in.readAllBytes();
        } catch (IOException | RuntimeException e) {
            throw new b.b.a.u.i("Couldn't create font from " + fontFile, e);
        }
        int magic = data.length < 4 ? 0
                : (data[0] & 0xff) << 24 | (data[1] & 0xff) << 16 | (data[2] & 0xff) << 8 | (data[3] & 0xff);
        // 0x00010000 TrueType, 'true' Apple TrueType, 'OTTO' OpenType
        if (magic != 0x00010000 && magic != 0x74727565 && magic != 0x4F54544F) {
            throw new b.b.a.u.i("Couldn't create font from " + fontFile + ": not a TrueType or OpenType font");
        }
        c_3 = fontFile.p();
        a_5 = new FreeType.Library();
        b_4 = new FreeType.Face();
    }

    /** Load flags: the default. */
    public int m(b_2 parameter) {
        return 0;
    }

    /** Sets the face's pixel size. */
    public void o(int pixelWidth, int pixelHeight) {
        b_4.setPixelSizes(pixelWidth, pixelHeight);
    }

    /** Loads a glyph into the face's current slot. */
    public boolean n(int charCode, int loadFlags) {
        return b_4.loadChar(charCode);
    }

    /** Makes the glyph of c, packing its rectangle; null when c does not load. */
    public BitmapFont.b_2 l(char c, a_3 data, b_2 parameter, FreeType.Stroker stroker, float baseLine, b.b.a.q.p.e packer) {
        if (!n(c, m(parameter))) return null;
        BitmapFont.b_2 glyph = new BitmapFont.b_2();
        glyph.a = c;
        glyph.d = FreeType.a(b_4.glyphWidth());
        glyph.e = FreeType.a(b_4.glyphHeight());
        glyph.l = FreeType.a(FreeType.GlyphMetrics.getHoriAdvance(b_4.a));
        if (glyph.d > 0 && glyph.e > 0) {
            // A border widens the glyph on each side.
            int border = stroker == null ? 0 : (int) Math.ceil(parameter.g);
            glyph.d += 2 * border;
            glyph.e += 2 * border;
            packer.pack(glyph.d, glyph.e);
        }
        return glyph;
    }

    /** Frees the face. */
    public void dispose() {
        b_4.done();
    }
}
