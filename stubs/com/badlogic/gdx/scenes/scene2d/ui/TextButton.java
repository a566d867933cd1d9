// Stand-in for the game engine's text button. Layout and hit-testing are not rebuilt: a button
// keeps its text, style and listeners; its click listeners are fired by whoever clicks it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TextButton extends Table {
    private final String text;
    private final TextButtonStyle style;

    public TextButton(String text, TextButtonStyle style) {
        this.text = text;
        this.style = style;
    }

    /** Uses the skin's default TextButtonStyle. */
    public TextButton(String text, Skin skin) {
        this(text, skin.get(TextButtonStyle.class));
    }

    public String getText() {
        return text;
    }

    public static class TextButtonStyle {
        public BitmapFont font;
        public TextureRegionDrawable up, down;
        public Color fontColor;
    }
}
