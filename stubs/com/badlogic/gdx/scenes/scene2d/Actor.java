// Stand-in for the game engine's scene actor. Layout and hit-testing are not rebuilt: an actor
// keeps its name, parent or stage, children (for groups such as tables) and listeners.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

public class Actor {
    /** The children; empty unless this actor is a group. */
    protected final List<Actor> children = new ArrayList<>();
    private final List<Object> listeners = new ArrayList<>();
    private String name;
    private Actor parent;
    /** Set only on an actor added straight to a stage. */
    Stage stage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The stage this actor or one of its parents was added to, or null. */
    public Stage getStage() {
        return parent != null ? parent.getStage() : stage;
    }

    /** The index in the parent's children, or in the stage's actors; -1 when in neither. */
    public int getZIndex() {
        if (parent != null) return parent.children.indexOf(this);
        return stage != null ? stage.getActors().indexOf(this) : -1;
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public List<Object> getListeners() {
        return listeners;
    }

    /** Layout is not rebuilt, so the width is not kept. */
    public void setWidth(float width) {
    }

    /** Takes this actor off its parent or stage; returns whether it was on one. */
    public boolean remove() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
            return true;
        }
        if (stage != null) {
            stage.getActors().remove(this);
            stage = null;
            return true;
        }
        return false;
    }

    /** Adds a child, taking it off where it was first. */
    protected void addChild(Actor child) {
        child.remove();
        children.add(child);
        child.parent = this;
    }

    protected void clearChildren() {
        for (Actor child : children) child.parent = null;
        children.clear();
    }

    public void act(float delta) {
        for (Actor child : children.toArray(new Actor[0])) child.act(delta);
    }

    /** Draws nothing itself; a group draws its children. */
    public void draw(b.b.a.q.p.a_2 batch, float parentAlpha) {
        for (Actor child : children.toArray(new Actor[0])) child.draw(batch, parentAlpha);
    }
}
