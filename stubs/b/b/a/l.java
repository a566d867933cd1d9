// Stand-in for the game engine's screen: b0 show, c0 render, d0 resize, e0 hide, f pause, o resume.
package b.b.a;

public interface l {
    void b0();

    void c0(float delta);

    void d0(int width, int height);

    void e0();

    void f();

    void o();
}
