/*
 * Robolectric tests of the recordings screen and the rating prompt reached from it. recordings()
 * writes two 44-byte mix files and opens the screen from the mixer. The tests play a mix, delete
 * both mixes and leave. comeBack sets Settings.ratingCountdown, goes to the recordings screen and
 * presses back to reach the RatingsScreen, whose Yes, Later and No answers are checked for the
 * countdown and the screen they lead to.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {

    /** The mixer with two saved mixes, then the recordings screen. */
    static RecordingsScreen recordings(AppHost host) throws Exception {
        File folder = new File(host.launcher.getFilesDir(), "LaunchLoops");
        folder.mkdirs();
        // Each file is 44 zero bytes, the length of a bare WAV header, so it holds no samples.
        Files.write(new File(folder, "Mix_A.wav").toPath(), new byte[44]);
        Files.write(new File(folder, "Mix_B.wav").toPath(), new byte[44]);
        // The button at (440, 714) opens the recordings screen, which lists the files as they are
        // when it opens.
        host.tap(440, 714);
        return (RecordingsScreen) host.game().screen;
    }

    static boolean keptOn(AppHost host) {
        // True only while the window has FLAG_KEEP_SCREEN_ON set.
        return (host.launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void mixesArePlayedDeletedAndLeft() throws Exception {
        AppHost host = MixerTest.mixer();
        GameScreen mixer = (GameScreen) host.game().screen;
        RecordingsScreen screen = recordings(host);
        assertTrue(AppHost.logged("Analytics", "screen: RecordingsChooser Screen [EDMM]"));
        Actor mixA = AppHost.find(screen.stage, "Mix_A");
        // Mix_B is the first child of fileTable, ahead of Mix_A.
        assertEquals("Mix_B", screen.fileTable.getChildren().get(0).getName());

        host.click(mixA);
        // While a mix plays the screen is kept on, and a dialog names the file.
        assertTrue(((b.b.a.o.a.u) screen.player).b.isPlaying());
        assertTrue(keptOn(host));
        Dialog playing = screen.dialog;
        assertNotNull(AppHost.find(screen.stage, "Playing Mix: Mix_A.wav"));
        // The reference is kept because Back sets screen.player to null, and the old player is
        // still checked after that.
        b.b.a.o.a.u player = (b.b.a.o.a.u) screen.player;
        host.click(AppHost.find(screen.stage, "Back"));
        host.frames(100);
        assertNull(player.b);
        assertNull(screen.player);
        // Back removes the playing dialog from the stage and clears the keep-on flag.
        assertNull(playing.getStage());
        assertFalse(keptOn(host));

        // A mix that plays to its end lets the screen turn off too.
        host.click(AppHost.find(screen.stage, "Mix_B"));
        assertTrue(keptOn(host));
        // 1500 frames are enough for the empty mix to finish, and the flag is cleared with no
        // click.
        host.frames(1500);
        assertFalse(keptOn(host));

        // A long press and OK delete both the file and its row.
        host.longPress(AppHost.find(screen.stage, "Mix_B"));
        host.click(AppHost.find(screen.stage, "OK"));
        assertFalse(new File(host.launcher.getFilesDir(), "LaunchLoops/Mix_B.wav").exists());
        assertNull(AppHost.find(screen.stage, "Mix_B"));

        // With Mix_B gone, the second child of fileTable asks to delete Mix_A: Cancel keeps the
        // mix and OK removes it.
        Actor deleteA = screen.fileTable.getChildren().get(1);
        host.click(deleteA);
        host.click(AppHost.find(screen.stage, "Cancel"));
        assertNotNull(AppHost.find(screen.stage, "Mix_A"));
        host.click(deleteA);
        host.click(AppHost.find(screen.stage, "OK"));
        assertNull(AppHost.find(screen.stage, "Mix_A"));

        host.click(AppHost.find(screen.stage, "X"));
        assertEquals(mixer, host.game().screen);
        // Leaving by X sets the countdown to 4, and leaving by the back key lowers it by one, to
        // 3.
        assertEquals(4, Settings.ratingCountdown);
        host.tap(440, 714);
        host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(mixer, host.game().screen);
        assertEquals(3, Settings.ratingCountdown);
    }

    /** Comes back from the recordings screen with the countdown at a value. */
    static RatingsScreen comeBack(AppHost host, int countdown) {
        // The countdown is set before leaving, so the value at the moment of return decides
        // whether the prompt shows.
        Settings.ratingCountdown = countdown;
        host.tap(440, 714);
        host.key(KeyEvent.KEYCODE_BACK);
        return (RatingsScreen) host.game().screen;
    }

    @Test
    public void ratingPromptYesThenYesOpensStorePage() throws Exception {
        AppHost host = MixerTest.mixer();
        GameScreen mixer = (GameScreen) host.game().screen;
        RatingsScreen prompt = comeBack(host, 2);
        // Returning with a countdown of 2 shows the prompt and leaves the countdown at 0.
        assertEquals(0, Settings.ratingCountdown);
        assertTrue(AppHost.logged("Analytics", "screen: RatingsDialogs Screen [EDMM]"));

        // A first Yes leads to the request for a rating, and a second Yes opens the store page and
        // returns to the same mixer.
        host.click(AppHost.find(prompt.stage, "Yes"));
        assertNotNull(AppHost.find(prompt.stage, "Please give us a rating?"));
        host.click(AppHost.find(prompt.stage, "Yes"));
        Intent store = shadowOf(host.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("details?id="));
        assertEquals(mixer, host.game().screen);
    }

    @Test
    public void ratingPromptLaterAndNoSetTheCountdown() throws Exception {
        AppHost host = MixerTest.mixer();
        GameScreen mixer = (GameScreen) host.game().screen;
        RatingsScreen prompt = comeBack(host, 1);
        host.click(AppHost.find(prompt.stage, "Yes"));
        // Later sets the countdown to 4 and returns to the same mixer.
        host.click(AppHost.find(prompt.stage, "Later"));
        assertEquals(4, Settings.ratingCountdown);
        assertEquals(mixer, host.game().screen);

        prompt = comeBack(host, 1);
        // No sets the countdown to 20 and shows the feedback label.
        host.click(AppHost.find(prompt.stage, "No"));
        assertEquals(20, Settings.ratingCountdown);
        Label feedback = (Label) AppHost.find(prompt.stage, "Please send feedback to: feedback@studio.example");
        assertNotNull(feedback);
        host.click(AppHost.find(prompt.stage, "Ok"));
        assertTrue(host.game().screen instanceof GameScreen);
        // Ok after No returns to a GameScreen, but to a new instance, not the earlier mixer.
        assertFalse(mixer == host.game().screen);
    }
}
