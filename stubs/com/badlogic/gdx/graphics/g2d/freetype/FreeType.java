// Stand-in for the game engine's FreeType binding. Rendering is not rebuilt: no outlines are read
// and nothing is rasterised. Objects are "addresses" in a static registry; a face's metrics follow
// its pixel size s (ascender 0.8 s, descender -0.2 s, height 1.2 s; every glyph 0.6 s wide, 0.7 s
// high, advance 0.6 s; the space has no width or height), reported in 26.6 fixed point.
package com.badlogic.gdx.graphics.g2d.freetype;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class FreeType {
    private static final AtomicLong nextAddress = new AtomicLong(1);
    private static final Map<Long, Face> faces = new ConcurrentHashMap<>();
    private static final Set<Long> strokers = ConcurrentHashMap.newKeySet();

    /** Turns 26.6 fixed point into an int, rounding up. */
    public static int a(int value) {
        return ((value + 63) & -64) >> 6;
    }

    /** The stand-in's calls set no error code. */
    public static int getLastErrorCode() {
        return 0;
    }

    /** Pixels to 26.6 fixed point. */
    private static int fixed(double pixels) {
        return (int) (pixels * 64);
    }

    private static Face face(long address) {
        Face face = faces.get(address);
        if (face == null) throw new IllegalArgumentException("No FreeType face at address " + address);
        return face;
    }

    public static class Library {
        public final long a = nextAddress.getAndIncrement();

        /** Makes a stroker and returns its address. */
        public static long strokerNew(long library) {
            long address = nextAddress.getAndIncrement();
            strokers.add(address);
            return address;
        }
    }

    /** A face. Its size, size metrics and glyph metrics share its address. */
    public static class Face {
        public final long a = nextAddress.getAndIncrement();
        private int pixelWidth, pixelHeight;
        /** The char code of the current glyph, -1 when none is loaded. */
        private int glyph = -1;

        public Face() {
            faces.put(a, this);
        }

        /** Sets the pixel size; a zero dimension takes the other one. */
        public void setPixelSizes(int width, int height) {
            pixelWidth = width == 0 ? height : width;
            pixelHeight = height == 0 ? width : height;
        }

        /** Loads a glyph as the current one; codes 0 to 0xFFFF load. */
        public boolean loadChar(int charCode) {
            glyph = charCode >= 0 && charCode <= 0xFFFF ? charCode : -1;
            return glyph != -1;
        }

        /** The current glyph's width, height and advance in 26.6. */
        public int glyphWidth() {
            return glyph == -1 || glyph == ' ' ? 0 : fixed(0.6 * pixelWidth);
        }

        public int glyphHeight() {
            return glyph == -1 || glyph == ' ' ? 0 : fixed(0.7 * pixelHeight);
        }

        public int glyphAdvance() {
            return glyph == -1 ? 0 : fixed(0.6 * pixelWidth);
        }

        /** Frees the face. */
        public void done() {
            faces.remove(a);
        }

        /** The glyph slot. */
        public GlyphSlot m() {
            face(a);
            return new GlyphSlot(a);
        }

        /** The glyph index of a char: its code here. */
        public int l(char charCode) {
            return charCode;
        }

        /** Kerning between two glyph indices: this face has none. */
        public int n(int leftGlyph, int rightGlyph, int kernMode) {
            return 0;
        }

        public static long getSize(long face) {
            return face(face).a;
        }

        public static int getNumGlyphs(long face) {
            face(face);
            return 0x10000;
        }

        /** In pixels, as the app uses the value unconverted. */
        public static int getMaxAdvanceWidth(long face) {
            return a(fixed(0.6 * face(face).pixelWidth));
        }

        public static boolean hasKerning(long face) {
            face(face);
            return false;
        }
    }

    public static class Size {
        public static long getMetrics(long size) {
            return face(size).a;
        }
    }

    public static class SizeMetrics {
        public static int getAscender(long metrics) {
            return fixed(0.8 * face(metrics).pixelHeight);
        }

        public static int getDescender(long metrics) {
            return fixed(-0.2 * face(metrics).pixelHeight);
        }

        public static int getHeight(long metrics) {
            return fixed(1.2 * face(metrics).pixelHeight);
        }
    }

    public static class GlyphSlot {
        public final long a;

        GlyphSlot(long address) {
            a = address;
        }

        public GlyphMetrics m() {
            return new GlyphMetrics(a);
        }
    }

    public static class GlyphMetrics {
        public final long a;

        GlyphMetrics(long address) {
            a = address;
        }

        /** The current glyph's height in 26.6. */
        public int l() {
            return face(a).glyphHeight();
        }

        public static int getHoriAdvance(long metrics) {
            return face(metrics).glyphAdvance();
        }
    }

    public static class Stroker {
        public final long a;

        public Stroker(long address) {
            a = address;
        }

        /** Sets the radius (26.6), line cap, line join and miter limit; nothing is kept. */
        public static void set(long stroker, int radius, int lineCap, int lineJoin, int miterLimit) {
            if (!strokers.contains(stroker)) throw new IllegalArgumentException("No FreeType stroker at address " + stroker);
        }

        /** Frees the stroker. */
        public static void done(long stroker) {
            strokers.remove(stroker);
        }
    }
}
