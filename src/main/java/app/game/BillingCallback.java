/*
 * When the inherited callback a() runs, it sets the launcher's game ready flag to true.
 */
package app.game;

import com.islandboysoftware.launchloops.AndroidLauncher;

public class BillingCallback extends b.c.b.a.a.c {
	
	public final AndroidLauncher launcher;

	public BillingCallback(AndroidLauncher launcher) {
		this.launcher  = launcher;
	}

	@Override
	public void a() {
		launcher.game.ready = true;
	};
}
