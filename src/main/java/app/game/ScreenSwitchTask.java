/*
 * Passes the given screen name to the launcher's analytics as the current screen; AboutScreen
 * posts it with runOnUiThread from b0.
 */
package app.game;

import com.islandboysoftware.launchloops.AndroidLauncher;

/**
 * Reports the current screen name to the launcher's analytics
 */

public class ScreenSwitchTask implements Runnable {

	public final AndroidLauncher launcher;
	public final String screenName;

	public ScreenSwitchTask(AndroidLauncher launcher, String screenName) {
		this.launcher = launcher;
		this.screenName = screenName;
	}

	@Override
	public void run() {
		launcher.analytics.setCurrentScreen(launcher, screenName, null);
	}
}
