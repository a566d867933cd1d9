/*
 * Drives the app through AppHost from launch, across the main menu, into the sample packs and
 * through the purchase flow. Each test builds a fresh AppHost, taps points of the 480x800 world
 * and then checks which screen is shown, the analytics logs, the loaded samples and the dialogs.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startShowsMenuCountsLaunchAndAsksForStorageOnce() throws Exception {
        // The settings of an earlier run are read at the start: the launch count goes on from the file.
        File settings = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".launchloops");
        // The file has four lines; after one launch only the third, the launch count, changes,
        // going from 7 to 8.
        Files.write(settings.toPath(), "nullCRLF\n3CRLF\n7CRLF\n2CRLF\n".getBytes());
        AppHost host = new AppHost();
        assertTrue(host.game().screen instanceof MainMenuScreen);
        assertEquals("nullCRLF\n3CRLF\n8CRLF\n2CRLF\n", new String(Files.readAllBytes(settings.toPath())));
        assertTrue(AppHost.logged("Analytics", "screen: MainMenu Screen [EDMM]"));
        assertTrue(host.game().ready);

        // Kept to compare by identity, since each new request makes a new object.
        Object asked = shadowOf(host.launcher).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(host.launcher).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 is the storage request; a denial brings up the dialog that offers to ask
        // again.
        host.launcher.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog why = AppHost.dialog();
        assertTrue(shadowOf(why).getMessage().toString().contains("Storage access"));
        // Pressing Ask again must make a new permission request.
        why.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.frames(50);
        Object askedAgain = shadowOf(host.launcher).getLastRequestedPermission();
        assertNotSame(asked, askedAgain);

        // A second menu visit asks for no permission again.
        host.openPack(530);
        // Back from the pack returns to the menu; the request object stays the same, so the second
        // menu visit asked for nothing.
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.game().screen instanceof MainMenuScreen);
        assertSame(askedAgain, shadowOf(host.launcher).getLastRequestedPermission());
    }

    @Test
    public void basePackOpensMixerWithBuiltLoops() {
        AppHost host = new AppHost();
        // The tapped menu frees its textures and draws none of them after that.
        List<b.b.a.q.j> drawnFreed = new ArrayList<>();
        host.game().spriteBatch = new b.b.a.q.p.h() {
            @Override
            public void m(b.b.a.q.j texture, float x, float y, float width, float height) {
                if (!b.b.a.q.j.h_2.contains(texture)) drawnFreed.add(texture);
                super.m(texture, x, y, width, height);
            }
        };
        // The point at y 530 is the base pack, pack 2.
        GameScreen mixer = host.openPack(530);
        assertTrue(drawnFreed.isEmpty());
        assertEquals(2, host.game().samplePack);
        assertTrue(AppHost.logged("Analytics", "samplepack_ID=base_pack_free"));
        // Slots 15 and 16 are not in LoadingScreen's list for pack 2, so these lengths check
        // samples set up once the mixer opens.
        assertEquals(15, mixer.cueGrid[0][3][0]);
        assertEquals(330750, host.game().sampleData[15].length);
        assertEquals(661500, host.game().sampleData[16].length);
        // Play modes follow the length thresholds LoadingScreen uses: 661500 is over 620000,
        // giving 4; 11025 is under 310000, giving 1.
        assertEquals(4, host.game().samplePlayModes[16]);
        assertEquals(11025, host.game().sampleData[10].length);
        assertEquals(1, host.game().samplePlayModes[10]);
        // Once the mixer is made, the tutorial is what shows, while the mixer is kept in
        // gameScreen.
        assertTrue(host.game().screen instanceof PagedPanel);
    }

    @Test
    public void originalPackLoadsOggSamples() {
        AppHost host = new AppHost();
        // The point at y 130 is the original pack, pack 0, loaded from Ogg files.
        GameScreen mixer = host.openPack(130);
        assertEquals(0, host.game().samplePack);
        assertEquals(3, mixer.cueGrid[0][0][0]);
        for (int slot = 0; slot <= 14; slot++) {
            // 0.25 s at 44100 Hz, decoded in whole Vorbis blocks
            assertEquals(11025, host.game().sampleData[slot].length, 2048);
            // 11025 is far below 310000, so every slot gets play mode 1.
            assertEquals(1, host.game().samplePlayModes[slot]);
        }
    }

    @Test
    public void paidPackPreviewsThenPurchaseIsAnsweredUnpaid() {
        AppHost host = new AppHost();
        MainMenuScreen menu = (MainMenuScreen) host.game().screen;
        // The first tap on the paid pack previews it: the buy button appears and the sample music
        // plays.
        host.tap(240, 330);
        assertTrue(menu.showBuyButton);
        assertTrue(((b.b.a.o.a.u) menu.sampleMusic).b.isPlaying());
        assertTrue(AppHost.logged("Analytics", "previewed_samplepack"));

        // The second tap presses buy, which the store service bound by AppHost answers.
        host.tap(240, 330);
        assertTrue(AppHost.logged("Analytics", "pressed_buy"));
        // The store answers the purchase unpaid; OK closes the message and the pack stays locked.
        AlertDialog failed = AppHost.dialog();
        // The suffix comes from BillingResult: response 1 maps to store[1], 1:User Canceled.
        assertTrue(shadowOf(failed).getMessage().toString().startsWith("Purchase failed: Unable to buy item (response: 1:User Canceled)"));
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.frames(50);
        assertFalse(failed.isShowing());
        assertFalse(host.game().paidPackUnlocked);
        assertFalse(host.game().paidPackOwned);

        // Buying again gives a new failure dialog; no mixer is ever made and the menu stays.
        host.tap(240, 330);
        assertNotSame(failed, AppHost.dialog());
        assertTrue(shadowOf(AppHost.dialog()).getMessage().toString().startsWith("Purchase failed: "));
        assertNull(host.game().gameScreen);
        assertTrue(host.game().screen instanceof MainMenuScreen);
    }
}
