// Stand-in for the game engine's dialog window. Layout and hit-testing are not rebuilt: a dialog
// holds a content table and a button table; a button made by button(text, object) gets a click
// listener that calls result(object) and then hides the dialog.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Dialog extends Table {
    private final Skin skin;
    private final Table contentTable = new Table();
    private final Table buttonTable = new Table();

    /** Reads the skin's default WindowStyle, and fails like the skin when it has none. */
    public Dialog(String title, Skin skin) {
        this.skin = skin;
        setBackground(skin.get(WindowStyle.class).background);
        add(contentTable);
        row();
        add(buttonTable);
    }

    /** Adds a label with the skin's default style to the content table. */
    public Dialog text(String text) {
        contentTable.add(new Label(text, skin));
        return this;
    }

    public Dialog button(String text) {
        return button(text, null);
    }

    /** Adds a button to the button table; clicking it calls result(object), then hide(). */
    public Dialog button(String text, final Object object) {
        TextButton button = new TextButton(text, skin);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                result(object);
                hide();
            }
        });
        buttonTable.add(button);
        return this;
    }

    /** Called with the object of the button clicked. */
    public void result(Object object) {
    }

    public Dialog show(Stage stage) {
        stage.addActor(this);
        return this;
    }

    /** Takes the dialog off its stage. */
    public void hide() {
        remove();
    }

    public Table getContentTable() {
        return contentTable;
    }

    /** The skin's "WindowStyle" entries. */
    public static class WindowStyle {
        public TextureRegionDrawable background;
        public BitmapFont titleFont;
        public Color titleFontColor;
    }
}
