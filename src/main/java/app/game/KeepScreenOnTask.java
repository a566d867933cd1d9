/*
 * Adds or clears Android's FLAG_KEEP_SCREEN_ON on the launcher's window, chosen by the flag given
 * at construction. Android window changes belong on the UI thread, so it is a Runnable meant to be
 * posted there, for example through runOnUiThread.
 */
package app.game;

import android.view.WindowManager;

import com.islandboysoftware.launchloops.AndroidLauncher;

/**
 * Sets or clears the keep-screen-on flag on the launcher's window
 */
public class KeepScreenOnTask implements Runnable {

    public final AndroidLauncher launcher;
    public final boolean keepScreenOn;


    public KeepScreenOnTask(AndroidLauncher launcher, boolean keepScreenOn) {
        this.launcher = launcher;
        this.keepScreenOn = keepScreenOn;
    }

    @Override
    public void run() {

         if(keepScreenOn){
             launcher.getWindow().addFlags(
                     WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         }
         else {
             launcher.getWindow().clearFlags(
                     WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         }
    }

}
