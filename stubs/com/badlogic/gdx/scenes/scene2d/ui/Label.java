// Stand-in for the game engine's text label. Layout is not rebuilt: a label keeps its text and
// style; wrapping and alignment keep nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
    private final String text;
    private final LabelStyle style;

    public Label(CharSequence text, LabelStyle style) {
        this.text = text.toString();
        this.style = style;
    }

    /** Uses the skin's default LabelStyle. */
    public Label(CharSequence text, Skin skin) {
        this(text, skin.get(LabelStyle.class));
    }

    public String getText() {
        return text;
    }

    public LabelStyle getStyle() {
        return style;
    }

    public void setWrap(boolean wrap) {
    }

    public void setAlignment(int alignment) {
    }

    public static class LabelStyle {
        public BitmapFont font;
        public Color fontColor;

        public LabelStyle() {
        }

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }
}
