// Stand-in for the game engine's screen adapter: a screen with empty bodies.
package b.b.a;

public class m implements l {
    @Override
    public void b0() {
    }

    @Override
    public void c0(float delta) {
    }

    @Override
    public void d0(int width, int height) {
    }

    @Override
    public void e0() {
    }

    @Override
    public void f() {
    }

    @Override
    public void o() {
    }
}
