/*
 * Forwards every click on the actor it is attached to into processBackButton of the
 * RecordingsScreen held in its final owner field.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ButtonClickListener extends ClickListener {

    public final RecordingsScreen owner;

    public ButtonClickListener(RecordingsScreen owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        owner.processBackButton();
    }
}
