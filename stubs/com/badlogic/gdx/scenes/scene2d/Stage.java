// Stand-in for the game engine's stage: the root of the actors, with its own sprite batch and a
// viewport. Hit-testing is not rebuilt: as an input processor it passes every key and touch on.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

public class Stage implements b.b.a.i {
    private final b.b.a.u.j0.c viewport;
    private final b.b.a.q.p.h batch = new b.b.a.q.p.h();
    private final List<Actor> actors = new ArrayList<>();

    public Stage(b.b.a.u.j0.c viewport) {
        this.viewport = viewport;
    }

    /** Adds an actor, taking it off where it was first. */
    public void addActor(Actor actor) {
        actor.remove();
        actors.add(actor);
        actor.stage = this;
    }

    public List<Actor> getActors() {
        return actors;
    }

    public void act(float delta) {
        for (Actor actor : actors.toArray(new Actor[0])) actor.act(delta);
    }

    public void draw() {
        batch.l();
        for (Actor actor : actors.toArray(new Actor[0])) actor.draw(batch, 1);
        batch.r();
    }

    /** The batch, a b.b.a.q.p.h. */
    public b.b.a.q.p.a_2 getBatch() {
        return batch;
    }

    public b.b.a.u.j0.c getViewport() {
        return viewport;
    }

    public void dispose() {
        batch.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
