/*
 * Dialog button listener whose onClick does nothing, whichever button was pressed; it only holds
 * the launcher passed in.
 */
package app.game;

import android.content.DialogInterface;

import com.islandboysoftware.launchloops.AndroidLauncher;

public class CancelDialogListener implements DialogInterface.OnClickListener {

	public final AndroidLauncher launcher;

	public CancelDialogListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
	// deliberately left blank

};
