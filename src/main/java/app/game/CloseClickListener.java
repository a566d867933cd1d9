/*
 * Scene2d click listener that closes the given paged panel on every click, wherever the click
 * landed.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class CloseClickListener extends ClickListener {
	public final PagedPanel panel;

	public CloseClickListener(PagedPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		panel.close();

	}
}
