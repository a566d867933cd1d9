package app.game;

import android.content.DialogInterface;

import com.islandboysoftware.launchloops.AndroidLauncher;

/**
 * Any button press calls launcher.askExtStoragePermission; the which argument is ignored.
 */
public class ConfirmDialogListener  implements DialogInterface.OnClickListener {

	public final AndroidLauncher launcher;
	
	public ConfirmDialogListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		launcher.askExtStoragePermission();
	}

}
