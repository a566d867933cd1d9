/*
 * Robolectric tests that drive the mixer screen with AppHost taps, frames and key presses, then
 * check GameScreen fields, the audio written, the saved WAV file and which screen is showing.
 * mixer() opens the mixer past the tutorial, tapCell turns a grid position into a tap point, and
 * record starts recording and cues a loop. RecordingsTest also uses mixer(). The speaker listener
 * collects AudioTrack writes into played for the first test, and unplug removes it after every
 * test.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MixerTest {

    /**
     * Holds every byte written to an AudioTrack while speaker is registered. Both the listener and
     * the first test's wait lock it, so a read never sees a write that is only partly done.
     */
    final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /**
     * ShadowAudioTrack keeps its listeners statically, so this listener gets data from any track
     * and keeps doing so until it is removed.
     */
    final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
        }
    };

    @After
    public void unplug() {
        // Runs after every test, including tests that never added the listener, so a static
        // listener never fills played during a later test.
        ShadowAudioTrack.removeAudioDataListener(speaker);
    }

    /** Opens the base pack's mixer, with the tutorial already seen. */
    static AppHost mixer() {
        AppHost host = new AppHost();
        // With the counter at 1 the pack opens straight on the mixer; the tutorial test shows that
        // an unset counter leads to the tutorial first.
        Settings.tutorialViewCounter = 1;
        host.openPack(530);
        return host;
    }

    static void tapCell(AppHost host, int column, int row) {
        // Cells are 120 pixels apart, and the tap lands at 60 + 120·column, 160 + 120·row, so
        // column 1, row 0 is tapped at (180, 160).
        host.tap(column * 120 + 60, row * 120 + 160);
    }

    /** Presses record, cues a loop and waits until some of the mix is recorded. */
    static void record(AppHost host, GameScreen mixer, long bytes) {
        // The record button at (340, 714) toggles: here it starts recording, and the callers tap
        // it again to stop.
        host.tap(340, 714);
        assertTrue(mixer.recording);
        tapCell(host, 1, 0);
        // Polls until the condition holds, so a bytes value of 0 waits only for the first recorded
        // output.
        host.until(() -> mixer.tmpFile.j() > bytes);
    }

    @Test
    public void cuedLoopIsMixedIntoAudioTrackAndPlayingRowIsSilenced() {
        // Registered only in this test; the other tests leave played empty.
        ShadowAudioTrack.addAudioDataListener(speaker);
        AppHost host = mixer();
        GameScreen mixer = (GameScreen) host.game().screen;
        assertTrue(AppHost.logged("Analytics", "screen: Mixing Screen [EDMM]"));

        // Cues column 0, row 3. After 100 frames the mixer is running and that column's
        // channelState holds 4 and 15.
        tapCell(host, 0, 3);
        host.frames(100);
        assertEquals(GameScreen.GAME_RUNNING, mixer.state);
        assertEquals(4, mixer.channelState[0][0]);
        assertEquals(15, mixer.channelState[0][1]);
        // Waits for a nonzero byte because output of pure silence would not show that the loop
        // reached the AudioTrack.
        host.until(() -> {
            synchronized (played) {
                for (byte b : played.toByteArray()) if (b != 0) return true;
            }
            return false;
        });

        // A cell of another column is cued, and starts at the next cue point.
        tapCell(host, 1, 0);
        // The new cell does not start at once, so the test polls until column 1's channel and cue
        // entries reach the asserted values.
        host.until(() -> mixer.channelState[1][0] == 1 && mixer.cueGrid[1][0][1] == 2);

        // Tapping the cell that is already playing turns its column off, and channelState[0][0]
        // drops back to 0.
        tapCell(host, 0, 3);
        assertEquals(0, mixer.channelState[0][0]);

        // Two taps on the control row add one random fill and move colourOffset to 18.
        host.tap(59, 630);
        host.tap(299, 630);
        assertEquals(1, mixer.randomFills);
        assertEquals(18, mixer.colourOffset);

        // Pausing while running moves the mixer to GAME_RECORDINGS_PANEL, and resuming brings it
        // to GAME_READY rather than back to GAME_RUNNING.
        host.controller.pause();
        assertEquals(GameScreen.GAME_RECORDINGS_PANEL, mixer.state);
        host.controller.resume();
        assertEquals(GameScreen.GAME_READY, mixer.state);
    }

    @Test
    public void recordingIsSavedAsNamedWavAndListed() throws Exception {
        AppHost host = mixer();
        GameScreen mixer = (GameScreen) host.game().screen;
        record(host, mixer, 82688);
        // The second tap on the record button stops recording and raises the dialog that asks for
        // a name.
        host.tap(340, 714);
        // The raw bytes are read before the dialog is answered, because saving deletes this file
        // and the WAV's data size is checked against them.
        File raw = mixer.tmpFile.file;
        byte[] recorded = Files.readAllBytes(raw.toPath());

        AlertDialog nameDialog = AppHost.dialog();
        EditText name = (EditText) shadowOf(nameDialog).getView();
        // The suggested name is Mix_, eight digits, an underscore and six digits.
        assertTrue(name.getText().toString().matches("Mix_\\d{8}_\\d{6}"));
        name.setText("First");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.frames(100);

        assertEquals(GameScreen.GAME_READY, mixer.state);
        // Saving removes the raw file, and the WAV goes to LaunchLoops under the app's files
        // directory, named with the entered text.
        assertFalse(raw.exists());
        byte[] wav = Files.readAllBytes(new File(host.launcher.getFilesDir(), "LaunchLoops/First.wav").toPath());
        // WAV header fields are little-endian, so they are read through a little-endian buffer.
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4));
        // The RIFF size covers everything after its own 8 bytes, so it equals the file length
        // minus 8.
        assertEquals(wav.length - 8, header.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8));
        assertEquals(2, header.getShort(22));
        assertEquals(44100, header.getInt(24));
        // Byte rate is 44100 frames a second × 4 bytes a frame, which is 176400.
        assertEquals(44100 * 4, header.getInt(28));
        // Block align 4 is 2 channels × 16 bits, so each frame takes 4 bytes.
        assertEquals(4, header.getShort(32));
        assertEquals(16, header.getShort(34));
        // The data chunk size at offset 40 is the raw length, and the 44-byte header plus that
        // data makes up the whole file.
        assertEquals(recorded.length, header.getInt(40));
        assertEquals(44 + recorded.length, wav.length);
        assertTrue(AppHost.logged("Analytics", "saved_mix"));

        // The button at (440, 714) opens the recordings screen, which lists the mix by its name
        // without the .wav ending.
        host.tap(440, 714);
        RecordingsScreen recordings = (RecordingsScreen) host.game().screen;
        assertNotNull(AppHost.find(recordings.stage, "First"));
    }

    @Test
    public void cancelledRecordingIsDeletedAndEmptyOneIsNotOffered() {
        AppHost host = mixer();
        GameScreen mixer = (GameScreen) host.game().screen;
        // 0 waits only until any recording output exists before stopping.
        record(host, mixer, 0);
        host.tap(340, 714);
        AlertDialog nameDialog = AppHost.dialog();
        // Cancel discards the recording instead of saving it, and the mixer goes back to
        // GAME_READY.
        nameDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.frames(100);
        assertFalse(mixer.tmpFile.g());
        assertEquals(GameScreen.GAME_READY, mixer.state);

        // A second stop while nothing is recording keeps the state and opens no new dialog, so
        // AppHost.dialog() still returns the cancelled name dialog.
        mixer.stopRecording();
        assertEquals(GameScreen.GAME_READY, mixer.state);
        assertEquals(nameDialog, AppHost.dialog());
    }

    @Test
    public void tutorialShowsOnFirstVisitAndCountsItsView() {
        AppHost host = new AppHost();
        // No counter is set here, so opening the pack shows the tutorial before the mixer.
        host.openPack(530);
        PagedPanel tutorial = (PagedPanel) host.game().screen;
        assertTrue(AppHost.logged("Analytics", "screen: Tutorial Screen [EDMM]"));
        host.click(AppHost.find(tutorial.stage, ">"));
        host.click(AppHost.find(tutorial.stage, ">"));
        host.click(AppHost.find(tutorial.stage, ">"));
        host.click(AppHost.find(tutorial.stage, ">"));
        // Four clicks on ">" from the first page give pageIndex 4, and "<" moves back one page.
        assertEquals(4, tutorial.pageIndex);
        host.click(AppHost.find(tutorial.stage, "<"));
        assertEquals(3, tutorial.pageIndex);
        // Closing with X counts one view and returns to the mixer.
        host.click(AppHost.find(tutorial.stage, "X"));
        assertEquals(1, Settings.tutorialViewCounter);
        assertTrue(host.game().screen instanceof GameScreen);

        // The button at (179, 630) opens the tutorial again from the mixer. A "<" click right
        // after it opens also closes it and raises the counter to 2.
        host.tap(179, 630);
        tutorial = (PagedPanel) host.game().screen;
        host.click(AppHost.find(tutorial.stage, "<"));
        assertEquals(2, Settings.tutorialViewCounter);
        assertTrue(host.game().screen instanceof GameScreen);
    }

    @Test
    public void aboutShowsCreditsInGeneratedFontOpensLinkAndReturns() {
        AppHost host = mixer();
        GameScreen mixer = (GameScreen) host.game().screen;
        // The button at (419, 630) opens the about screen.
        host.tap(419, 630);
        AboutScreen about = (AboutScreen) host.game().screen;
        // The second actor on the stage is the credits label, and its style must use the screen's
        // own font.
        Label credits = (Label) AppHost.actors(about.stage).get(1);
        assertEquals(about.font, credits.getStyle().font);
        assertTrue(about.font.regions.b_4 > 0);

        // A tap at (245, 170) starts an ACTION_VIEW activity whose data contains "developer".
        host.tap(245, 170);
        Intent link = shadowOf(host.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().contains("developer"));

        // Back returns to the same GameScreen instance rather than a new one.
        host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(mixer, host.game().screen);

        host.tap(419, 630);
        // A tap at (400, 150) also leaves the about screen.
        host.tap(400, 150);
        assertEquals(mixer, host.game().screen);
        // The back area's release is no tap on the grid.
        host.frames(500);
        assertEquals(GameScreen.GAME_READY, mixer.state);
        // No column is left on, as one would be if that release had cued a cell.
        for (int[] channel : mixer.channelState) assertEquals(0, channel[0]);
    }

    @Test
    public void backKeyEndsRecordingOrReturnsToMenu() {
        AppHost host = mixer();
        GameScreen mixer = (GameScreen) host.game().screen;
        record(host, mixer, 0);
        // Back while recording stops it and raises the name dialog, which is cancelled here.
        host.key(KeyEvent.KEYCODE_BACK);
        assertFalse(mixer.recording);
        AppHost.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.frames(100);

        // With no recording running, back leaves the mixer for the main menu.
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.game().screen instanceof MainMenuScreen);
    }
}
