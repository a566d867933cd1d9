// Stand-in for the game engine's bitmap font. Rendering is not rebuilt: it keeps its glyphs, line
// height and page regions and draws nothing.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitmapFont {
    /** A glyph: a id, d/e width/height, l x advance. */
    public static class b_2 {
        public int a, d, e, l;

        /** Sets the kerning before the following character; nothing lays out text, so it is not kept. */
        public void a(char ch, int value) {
        }
    }

    private static final Pattern VALUE = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S*)");

    /** True when the font owns its page textures and disposes them. */
    public boolean f;
    public final Map<Integer, b_2> glyphs;
    public final b.b.a.u.a_2<b.b.a.q.p.j> regions;
    public float lineHeight;
    private boolean disposed;

    /** Reads an AngelCode BMFont text file, with one page whose image is imageFile. */
    public BitmapFont(b.b.a.p.a_2 fontFile, b.b.a.p.a_2 imageFile, boolean flip, boolean integer) {
        glyphs = new HashMap<>();
        int pages = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(fontFile.s(), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String tag = line.trim().split("\\s+", 2)[0];
                Map<String, String> values = new HashMap<>();
                for (Matcher m = VALUE.matcher(line); m.find(); ) values.put(m.group(1), m.group(2));
                if (tag.equals("common")) {
                    lineHeight = number(values, "lineHeight");
                    pages = number(values, "pages");
                } else if (tag.equals("char")) {
                    b_2 glyph = new b_2();
                    glyph.a = number(values, "id");
                    glyph.d = number(values, "width");
                    glyph.e = number(values, "height");
                    glyph.l = number(values, "xadvance");
                    glyphs.put(glyph.a, glyph);
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new b.b.a.u.i("Error loading font file: " + fontFile, e);
        }
        if (lineHeight <= 0 || glyphs.isEmpty()) throw new b.b.a.u.i("Invalid font file: " + fontFile);
        if (pages != 1) throw new b.b.a.u.i("The font's one image cannot hold " + pages + " pages: " + fontFile);
        regions = new b.b.a.u.a_2<>();
        regions.c(new b.b.a.q.p.j(new b.b.a.q.j(imageFile, null, false)));
        f = true;
    }

    /** A font from generated data and its page regions. */
    public BitmapFont(b.b.a.q.p.k.a_2.a_3 fontData, b.b.a.u.a_2<b.b.a.q.p.j> regions, boolean integer) {
        glyphs = fontData.glyphs;
        this.regions = regions;
        lineHeight = fontData.i;
    }

    private static int number(Map<String, String> values, String key) {
        String value = values.get(key);
        if (value == null) throw new IllegalArgumentException("Missing " + key);
        return Integer.parseInt(value);
    }

    /** Disposes the page textures when the font owns them. */
    public void dispose() {
        if (disposed) return;
        disposed = true;
        if (f) {
            for (b.b.a.q.p.j region : regions) region.texture.dispose();
        }
    }
}
