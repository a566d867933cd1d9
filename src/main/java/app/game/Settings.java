package app.game;

/**
 * Process-wide settings kept in static fields.
 */
public class Settings {

	/**
	 * Starting value for the rating prompt countdown in RecordingsScreen.processBackButton.
	 */
	public static int ratingCountdown = 5;
	public static String savedText;
	public static int appLaunchCounter; // this is recoded in save
	public static int tutorialViewCounter;// this is recoded in save

	/**
	 * Writes four lines in fixed order: savedText, ratingCountdown, appLaunchCounter,
	 * tutorialViewCounter. Each ends with the text CRLF and a newline, and a null savedText is
	 * written as "null". Errors are logged and swallowed, so callers never see a failed save.
	 */
	public static void save() {
		a.d.b.a_2.e.s("Settings save()", "[SETTINGS] Saving Settings to LOCAL Storage");
		try {
		   b.b.a.p.a_2 file = ((b.b.a.o.a.k)a.d.b.a_2.i_2).d(".launchloops");
		   // Write Text
		   file.z(savedText + "CRLF" + "\n",false);
		   a.d.b.a_2.e.s("Settings save()","[SETTINGS] Settings.save Saved string: " + savedText + " file: .launchloops");

		   // Write Rating Countdown Value - Should we Rate App Countdown
		   file.z(Integer.toString(ratingCountdown) + "CRLF" + "\n",true);
		   a.d.b.a_2.e.x("Settings save()","[SETTINGS] ratingCountdown saved as: " + ratingCountdown);

		   // Write App Launch Counter
		   file.z(Integer.toString(appLaunchCounter) + "CRLF" + "\n",true);
		   a.d.b.a_2.e.x("Settings save()","[SETTINGS] appLaunchCounter saved as: " + appLaunchCounter);

		   // Write Tutorial View Counter
		   file.z(Integer.toString(tutorialViewCounter) + "CRLF" + "\n",true);
		   a.d.b.a_2.e.x("Settings save()","[SETTINGS] tutorialViewCounter saved as: " + tutorialViewCounter);

		} catch (Exception e) {
			a.d.b.a_2.e.q("Settings save()","[SETTINGS] Settings.save Error: " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Reads the four lines that save() writes, with "CRLF" cut off. The defaults stay when the file
	 * is absent.
	 */
	public static void load() {
		b.b.a.p.a_2 file = ((b.b.a.o.a.k)a.d.b.a_2.i_2).d(".launchloops");
		if (!file.g()) {
			a.d.b.a_2.e.s("Settings load()", "[SETTINGS] No settings saved yet - using defaults");
			return;
		}
		try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(file.s()))) {
			savedText = reader.readLine().replace("CRLF", "");
			ratingCountdown = Integer.parseInt(reader.readLine().replace("CRLF", ""));
			appLaunchCounter = Integer.parseInt(reader.readLine().replace("CRLF", ""));
			tutorialViewCounter = Integer.parseInt(reader.readLine().replace("CRLF", ""));
			a.d.b.a_2.e.s("Settings load()", "[SETTINGS] Loaded - launches: " + appLaunchCounter + " tutorial views: " + tutorialViewCounter);
		} catch (Exception e) {
			a.d.b.a_2.e.q("Settings load()", "[SETTINGS] Settings.load Error: " + e);
		}
	}

}
