// Stand-in for the game engine's input multiplexer: each event goes to the processors in order
// until one returns true.
package b.b.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Each event walks a copy of the list and stops at the first processor that returns true; unlike
 * libGDX's InputMultiplexer, which throws on a null processor, this stub's adder accepts null.
 */
public class h implements i {
    public final List<i> processors = new ArrayList<>();

    /** Adds a processor. */
    public void a(i processor) {
        processors.add(processor);
    }

    @Override
    public boolean keyDown(int keycode) {
        for (i p : new ArrayList<>(processors)) if (p.keyDown(keycode)) return true;
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        for (i p : new ArrayList<>(processors)) if (p.keyUp(keycode)) return true;
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        for (i p : new ArrayList<>(processors)) if (p.keyTyped(character)) return true;
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        for (i p : new ArrayList<>(processors)) if (p.touchDown(x, y, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        for (i p : new ArrayList<>(processors)) if (p.touchUp(x, y, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        for (i p : new ArrayList<>(processors)) if (p.touchDragged(x, y, pointer)) return true;
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        for (i p : new ArrayList<>(processors)) if (p.mouseMoved(x, y)) return true;
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        for (i p : new ArrayList<>(processors)) if (p.scrolled(amount)) return true;
        return false;
    }
}
