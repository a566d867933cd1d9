// Stand-in for the game engine's scroll pane. Layout is not rebuilt: it holds its widget as its
// child and scrolls nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScrollPane extends Table {
    public ScrollPane(Actor widget) {
        add(widget);
    }

    public void setScrollingDisabled(boolean x, boolean y) {
    }
}
