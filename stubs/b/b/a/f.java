// Stand-in for the game engine's input interface; only its text-input listener is used.
package b.b.a;

public interface f {
    /** Answers a text-input dialog: a(text) when entered, a() when cancelled. */
    interface b_2 {
        void a(String text);

        void a();
    }
}
