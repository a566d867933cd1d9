// Stand-in for the game engine's actor gesture listener. Hit-testing is not rebuilt: tap and
// longPress are called by whoever fires the gesture (a test).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ActorGestureListener {
    public void tap(InputEvent event, float x, float y, int count, int button) {
    }

    /** Returns whether the long press was handled. */
    public boolean longPress(Actor actor, float x, float y) {
        return false;
    }
}
