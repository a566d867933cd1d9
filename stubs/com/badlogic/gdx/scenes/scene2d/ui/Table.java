// Stand-in for the game engine's table. Layout is not rebuilt: a table keeps its children in the
// order added; background, rows, alignment, padding and clipping keep nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.List;

public class Table extends Actor {
    /** Adds the actor as a child, in a new cell. */
    public Cell add(Actor actor) {
        addChild(actor);
        return new Cell(this);
    }

    /** Starts a new row; the cell returned sets the row's defaults. */
    public Cell row() {
        return new Cell(this);
    }

    public Table top() {
        return this;
    }

    public Table debug() {
        return this;
    }

    public Table align(int align) {
        return this;
    }

    public Table pad(float top, float left, float bottom, float right) {
        return this;
    }

    public Table padBottom(float pad) {
        return this;
    }

    public void setBackground(TextureRegionDrawable background) {
    }

    public void setFillParent(boolean fillParent) {
    }

    public void setClip(boolean clip) {
    }

    /** Removes all children. */
    public void clear() {
        clearChildren();
    }

    public List<Actor> getChildren() {
        return children;
    }
}
