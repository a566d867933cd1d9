// Stand-in for the game engine's application interface: logging, the application type and
// runnables for the render thread.
package b.b.a;

public interface a_2 {
    enum a_3 { Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS }

    /** Logs a message. */
    void s(String tag, String message);

    /** Logs a debug message. */
    void x(String tag, String message);

    /** Logs an error. */
    void q(String tag, String message);

    /** Sets the log level; 0 silences all logging. */
    void o(int level);

    /** The application type. */
    a_3 n();

    /** Runs a runnable on the render thread before the next frame. */
    void p(Runnable runnable);
}
