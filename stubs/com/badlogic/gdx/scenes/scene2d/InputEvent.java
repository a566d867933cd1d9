// Stand-in for the game engine's input event: only the actor whose listener gets the event.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent {
    private Actor listenerActor;

    public Actor getListenerActor() {
        return listenerActor;
    }

    public void setListenerActor(Actor listenerActor) {
        this.listenerActor = listenerActor;
    }
}
