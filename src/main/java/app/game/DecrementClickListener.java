/*
 * On each click, moves a paged panel back one page, then clears its content and calls b0.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class DecrementClickListener extends ClickListener {
	public final PagedPanel panel;

	public DecrementClickListener(PagedPanel panel) {
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// For example, pageIndex 3 becomes 2, while at 1 or below the panel closes.
		if (panel.pageIndex > 1) {
			panel.pageIndex = panel.pageIndex - 1;
			panel.content.clear();
			panel.b0();
		} else {
			panel.close();
		}
	}
}
