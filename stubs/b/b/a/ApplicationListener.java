// Stand-in for the game engine's application listener: the game that the engine runs.
package b.b.a;

public interface ApplicationListener {
    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
