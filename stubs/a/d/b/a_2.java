// Stand-in for the game engine's globals: the running application, graphics, audio, input, files
// and net. The activity base, b.b.a.o.a.AndroidApplication, sets them when it starts the game.
package a.d.b;

public final class a_2 {
    public static b.b.a.a_2 e;
    public static b.b.a.o.a.n f_2;
    public static b.b.a.o.a.f g;
    public static b.b.a.o.a.o h_2;
    public static b.b.a.o.a.k i_2;
    public static b.b.a.o.a.v j_2;

    /** The milliseconds since start. */
    public static long m0(long start) {
        return System.currentTimeMillis() - start;
    }
}
