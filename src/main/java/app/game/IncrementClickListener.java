/*
 * On each click, advances a paged panel one page, then clears its content and calls b0.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class IncrementClickListener extends ClickListener {
	public final PagedPanel panel;

	public IncrementClickListener(PagedPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// At page 4 or beyond, a click does nothing, with no wrap-around.
		if (panel.pageIndex < 4) {
			panel.pageIndex = panel.pageIndex + 1;
			panel.content.clear();
			panel.b0();
		}
	}
}
