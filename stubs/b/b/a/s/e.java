// Stand-in for the game engine's maths utilities.
package b.b.a.s;

public final class e {
    /** Returns the next power of two at or above value. */
    public static int f(int value) {
        if (value == 0) return 1;
        value--;
        value |= value >> 1;
        value |= value >> 2;
        value |= value >> 4;
        value |= value >> 8;
        value |= value >> 16;
        return value + 1;
    }
}
