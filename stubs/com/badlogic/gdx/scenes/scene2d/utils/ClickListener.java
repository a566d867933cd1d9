// Stand-in for the game engine's click listener. Hit-testing is not rebuilt: clicked is called by
// whoever fires the click (a Dialog button, or a test).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener {
    public void clicked(InputEvent event, float x, float y) {
    }
}
