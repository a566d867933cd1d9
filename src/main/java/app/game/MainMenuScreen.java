/*
 * Main menu screen that loads its background and button textures up front, then each frame handles
 * one touch and draws the menu. A touch on the free or original area, or on the paid area once
 * unlocked, sets game.samplePack, stops and releases this screen's audio and textures, and
 * switches to a LoadingScreen. On a locked paid pack the first touch plays a preview and flips
 * showBuyButton, and the next touch starts the in-app purchase through the launcher's IabHelper.
 * The texture fields are static, so all instances share the same four, and each new instance loads
 * over them.
 */
package app.game;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

import com.islandboysoftware.launchloops.AndroidLauncher;

public class MainMenuScreen extends b.b.a.m {

    public b.b.a.n.a_2 sampleMusic;
    /**
     * When true, c0 also outlines the three pack areas on every frame.
     */
    public boolean debugDraw = false;
    public b.b.a.q.g camera;
    public b.b.a.u.j0.c viewport;
    /**
     * Reused for every touch so c0 allocates no point per frame; it is filled with the raw touch
     * position and passed to camera.b before the bounds tests read it.
     */
    public b.b.a.s.j touchPoint = new b.b.a.s.j();

    public b.b.a.s.h freePackBounds;
    public b.b.a.s.h originalPackBounds;
    public b.b.a.s.h paidPackBounds;

    /**
     * Two-tap purchase state: false draws the preview button, true draws the buy button and makes
     * the next touch on a locked paid pack start a purchase.
     */
    public boolean showBuyButton = false;

    /**
     * Static, so one set serves every instance; the constructor reloads them and releaseResources
     * disposes them.
     */
    public static b.b.a.q.j menuBackground;
    public static b.b.a.q.j launchButtonTexture;
    public static b.b.a.q.j previewButtonTexture;
    public static b.b.a.q.j buyButtonTexture;

    public LaunchLoopsGame game;


    public MainMenuScreen(LaunchLoopsGame game) {
        this.game = game;

        a.d.b.a_2.e.o(1);
        // Memory is logged before and after the texture loads so the log brackets their cost.
        logMemoryUsage();
        menuBackground = loadTexture("data/menubg.png");
        launchButtonTexture = loadTexture("data/btn_Launch.png");
        previewButtonTexture = loadTexture("data/btn_Preview.png");
        buyButtonTexture = loadTexture("data/btn_Buy.png");
        logMemoryUsage();


        camera = new b.b.a.q.g(480, 800);
        // 240 and 400 are half of 480 and 800, the centre of the menu's fixed world size.
        camera.a_5.e (240, 400, 0);
        viewport = new b.b.a.u.j0.a_2(480, 800);

        freePackBounds = new b.b.a.s.h(32, 450, 412, 160);
        paidPackBounds = new b.b.a.s.h(32, 250, 412, 160);
        originalPackBounds = new b.b.a.s.h(32, 50, 412, 160);

        // The launcher's available-memory reading at this point is kept in game.usedMemory and
        // later printed by logMemoryUsage as the total figure.
        game.usedMemory = ((AndroidLauncher) game.host).getAvailableMemory();
        ((b.b.a.o.a.o) a.d.b.a_2.h_2).i(KeyEvent.KEYCODE_BACK, false);
        logMemoryUsage();

        // The flag lives on the game, which outlives this screen, so the storage permission
        // request is made at most once even when the menu is rebuilt.
        if (!game.storagePermissionRequested) {
            game.storagePermissionRequested = true;
            ((AndroidLauncher) game.host).askExtStoragePermission();
        }


    }

    /**
     * Wraps the asset path with the Android AssetManager and the Internal file type, then builds
     * the texture object from it with null and false.
     */
    public static b.b.a.q.j loadTexture(String file) {
        AssetManager assets = ((b.b.a.o.a.k) a.d.b.a_2.i_2).c_3;
        return new b.b.a.q.j(new b.b.a.o.a.j(assets, file, b.b.a.c.a_2.Internal), null, false);
    }

    @Override
    public void b0() {
        a.d.b.a_2.e.s("MainMenuScreen show()", "Show() in MainMenu called");
        AndroidLauncher host = (AndroidLauncher) game.host;
        // Hands a ScreenSwitchTask carrying this screen's label to the launcher's UI thread.
        host.runOnUiThread(new ScreenSwitchTask(host, "MainMenu Screen [EDMM]"));

        logMemoryUsage();
        // Loaded only when absent, so showing the menu again keeps the music object already held.
        if (sampleMusic == null) {
            AssetManager assets = ((b.b.a.o.a.k) a.d.b.a_2.i_2).c_3;
            sampleMusic = ((b.b.a.o.a.f) a.d.b.a_2.g).a(new b.b.a.o.a.j(assets, "data/sp_sample.mp3", b.b.a.c.a_2.Internal));
        }

        // Clears each slot of the shared sample array but keeps the array itself and its length.
        for (int i = 0; i < game.sampleData.length; i++) {
            game.sampleData[i] = null;
        }

        a.d.b.a_2.e.s("MainMenuScreen show()", "Disposed game.gameScreen [memory]");
        logMemoryUsage();

        a.d.b.a_2.e.s("MainMenuScreen show()", "game.purchasedSamplePack1 = " + game.paidPackUnlocked);
        a.d.b.a_2.e.s("MainMenuScreen show()", "showBuyButton = " + showBuyButton);

    }

    @Override
    public void c0 (float delta) {

        // Re-checked every frame, so an ownership flag set elsewhere unlocks the pack on the next
        // frame; nothing here locks it again.
        if (game.paidPackOwned) {
            game.paidPackUnlocked = true;
        }
        // is there a touch?
        b.b.a.o.a.o input = (b.b.a.o.a.o) a.d.b.a_2.h_2;
        // Only frames where input.I is true run the touch handling; other frames go straight to
        // drawing.
        if (input.I) {
            touchPoint.e(input.b(), input.c(), 0);
            camera.b(touchPoint);
            a.d.b.a_2.e.s("MainMenuScreen update()", touchPoint.a + ", " + touchPoint.b_4);
            // Areas are tried in order free, original, paid; for example a mapped touch at (100,
            // 500) lies within x 32 to 444 and y 450 to 610, so it picks the free pack.
            if (freePackBounds.contains(touchPoint.a, touchPoint.b_4)) {

                stopSample();
                // The free area sets pack 2 yet loads with LoadingScreen argument 0, the same
                // argument the original pack uses.
                game.samplePack = 2;
                ((AndroidLauncher) game.host).logAnalyticsEvent("samplepack_usage", "samplepack_ID", "base_pack_free");

                a.d.b.a_2.e.s("MainMenuScreen update()", "About to move to Loading Screen");
                // Releasing before setScreen frees this screen's textures and music; the return
                // that follows stops c0 from drawing with the disposed textures below.
                releaseResources();


                game.setScreen(new LoadingScreen(game, 0));
                a.d.b.a_2.e.s("MainMenuScreen update()", "About to dispose");
                return;
            } else if (originalPackBounds.contains(touchPoint.a, touchPoint.b_4)) {

                stopSample();
                // The original pack is pack 0 and also loads with argument 0.
                game.samplePack = 0;
                ((AndroidLauncher) game.host).logAnalyticsEvent("samplepack_usage", "samplepack_ID", "og_pack_free");

                releaseResources();
                game.setScreen(new LoadingScreen(game, 0));
                return;

            } else if (paidPackBounds.contains(touchPoint.a, touchPoint.b_4)) {
                // Unlocked goes straight to loading with argument 1; otherwise the first touch
                // previews and the second touch buys.
                if (game.paidPackUnlocked) {

                    game.samplePack = 1;

                    a.d.b.a_2.e.s("MainMenuScreen update()", "USING SamplePack1");
                    ((AndroidLauncher) game.host).logAnalyticsEvent("samplepack_usage", "samplepack_ID", "paid_pack_1");

                    stopSample();
                    releaseResources();

                    game.setScreen(new LoadingScreen(game, 1));
                    return;

                } else {

                    if (showBuyButton) {
                        ((AndroidLauncher) game.host).logAnalyticsEvent("pressed_buy", "samplepack_ID", "paid_pack_1");

                        purchaseSamplePack1((AndroidLauncher) game.host);


                    } else {
                        // Set before the preview so the drawn button switches to Buy and the next
                        // touch goes to purchaseSamplePack1.
                        showBuyButton = true;
                        a.d.b.a_2.e.s("MainMenuScreen update()", "PREVIEWING SamplePack1");

                        // The music loaded in show is released before the preview loads its own.
                        if(sampleMusic != null)
                            ((b.b.a.o.a.u)sampleMusic).dispose();
                        AssetManager assets = ((b.b.a.o.a.k) a.d.b.a_2.i_2).c_3;
                        // The same asset as in b0 is loaded afresh after the old object is
                        // disposed, then l() is called on the new object.
                        sampleMusic = ((b.b.a.o.a.f) a.d.b.a_2.g).a(new b.b.a.o.a.j(assets, "data/sp_sample.mp3", b.b.a.c.a_2.Internal));
                        ((b.b.a.o.a.u) sampleMusic).l();

                        ((AndroidLauncher) game.host).logAnalyticsEvent("previewed_samplepack", "samplepack_ID", "paid_pack_1");

                    }
                }
            }

        }

        // Clears to opaque black before anything is drawn.
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);


        // set up the sprite batch
        camera.d();
        game.spriteBatch.v(camera.f);

        // The guard flag is stored on the shared batch, so s() runs once for the batch's lifetime
        // rather than once per screen or per frame.
        if (!game.spriteBatch.i) {
            game.spriteBatch.s();
            game.spriteBatch.i = true;
        }
        game.spriteBatch.l();
        game.spriteBatch.m(menuBackground, 0, 44, 480, 756);
        game.spriteBatch.r();

        //draw play buttons

        game.spriteBatch.q();
        game.spriteBatch.l();

        // Exactly one paid-pack button is drawn: launch when unlocked, otherwise preview until the
        // first paid touch, then buy.
        if(game.paidPackUnlocked) {
            game.spriteBatch.m(launchButtonTexture, 84, 348, 314, 67);
        }else if(!showBuyButton) {
            game.spriteBatch.m(previewButtonTexture, 54, 334, 382, 82);
        }else{
            game.spriteBatch.m(buyButtonTexture, 162, 336, 153, 77);
        }


        game.spriteBatch.r();

        if (debugDraw) {
            // The renderer is built inside the branch, so it costs nothing while debugDraw is
            // false.
            b.b.a.q.q.p debugRenderer = new b.b.a.q.q.p();
            debugRenderer.l(b.b.a.q.q.p.a_2.Line);

            // Each area's corner and size go through viewport.b as two separate points before
            // being drawn.
            b.b.a.s.j p1 = new b.b.a.s.j(freePackBounds.x, freePackBounds.y, 0);
            viewport.b(p1);
            b.b.a.s.j p2 = new b.b.a.s.j(freePackBounds.width, freePackBounds.height, 0);
            viewport.b(p2);

            //FREE PACK BUTTON
            debugRenderer.s(1, 1, 0, 1);
            debugRenderer.p(p1.a, p1.b_4, p2.a, p2.b_4);

            b.b.a.s.j p3 = new b.b.a.s.j(originalPackBounds.x, originalPackBounds.y, 0);
            viewport.b(p3);
            b.b.a.s.j p4 = new b.b.a.s.j(originalPackBounds.width, originalPackBounds.height, 0);
            viewport.b(p4);

            //ORIGINAL PACK BUTTON
            debugRenderer.s(1, 0, 0, 1);
            debugRenderer.p(p3.a, p3.b_4, p4.a, p4.b_4);


            b.b.a.s.j p5 = new b.b.a.s.j(paidPackBounds.x, paidPackBounds.y, 0);
            viewport.b(p5);
            b.b.a.s.j p6 = new b.b.a.s.j(paidPackBounds.width, paidPackBounds.height, 0);
            viewport.b(p6);

            //PAID PACK BUTTON
            debugRenderer.s(0, 1, 0, 1);
            debugRenderer.p(p5.a, p5.b_4, p6.a, p6.b_4);


            debugRenderer.n();
        }


    }

    @Override
    public void d0 (int width, int height) {
        // Forwards the new surface size to the viewport, with false as the third argument.
        viewport.c(width, height, false);
    }

    @Override
    public void f() {
    }

    // Starts the in-app purchase of the first paid sample pack
    private void purchaseSamplePack1(AndroidLauncher launcher) {
        Log.d("AndroidLauncher", "SamplePack1 button clicked; launching purchase flow for upgrade.");
        // An already unlocked pack gets only a message and no billing call.
        if (launcher.game.paidPackUnlocked) {
            launcher.showMessage("No need! You already have SamplePack#1");
            return;
        }

        IabHelper helper = launcher.iabHelper;
        IabHelper.OnPurchaseFinishedListener listener = launcher.purchaseFinishedListener;
        // Product id, item type and request code are fixed for this pack; the request code is
        // stored on the helper below.
        String sku = "sample_pack_1_ll";
        String itemType = "inapp";
        int requestCode = 10001;

        // Order matters: the helper must be live and set up before flagStartAsync marks an
        // operation as in progress.
        helper.checkNotDisposed();
        helper.checkSetupDone("launchPurchaseFlow");
        helper.flagStartAsync("launchPurchaseFlow");

        BillingResult result;
        try {
            helper.logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
            // Billing API version 3 with an empty developer payload; the returned bundle carries a
            // response code and, on success, the BUY_INTENT.
            Bundle buyIntentBundle = helper.service.getBuyIntent(3, helper.context.getPackageName(), sku, itemType, "");
            int response = helper.getResponseCodeFromBundle(buyIntentBundle);
            // On code 0 the request code, listener and item type are recorded on the helper and
            // the purchase activity is launched, leaving the async mark set and the listener
            // uncalled here.
            if (response == 0) {
                PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
                helper.logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
                helper.requestCode = requestCode;
                helper.purchaseListener = listener;
                helper.purchasingItemType = itemType;
                launcher.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            // Every failure path ends the async operation before building its result, so the
            // in-progress mark set above does not stay set.
            helper.logError("Unable to buy item, Error response: " + IabHelper.getResponseDesc(response));
            helper.flagEndAsync();
            result = new BillingResult(response, "Unable to buy item");
        } catch (IntentSender.SendIntentException e) {
            helper.logError("SendIntentException while launching purchase flow for sku " + sku);
            e.printStackTrace();
            helper.flagEndAsync();
            // -1004 and -1001 tell a failed intent launch apart from a failed remote billing call.
            result = new BillingResult(-1004, "Failed to send intent.");
        } catch (RemoteException e) {
            helper.logError("RemoteException while launching purchase flow for sku " + sku);
            e.printStackTrace();
            helper.flagEndAsync();
            result = new BillingResult(-1001, "Remote exception while starting purchase flow");
        }

        // Failures reach the listener with a null purchase.
        if (listener != null) {
            listener.onPurchaseFinished(result, null);
        }
    }


    /**
     * Disposes the music and all four static textures; nothing may draw with those textures
     * afterwards until a new MainMenuScreen reloads them.
     */
    public void releaseResources() {
        a.d.b.a_2.e.s("MainMenuScreen dispose()", "dispose() called [Memory]");

        //stop music from playing
        if(sampleMusic != null)
            ((b.b.a.o.a.u)sampleMusic).dispose();

        menuBackground.dispose();
        launchButtonTexture.dispose();
        previewButtonTexture.dispose();
        buyButtonTexture.dispose();
    }

    /**
     * Null-guarded because the music is only loaded in b0 or in the preview branch.
     */
    public final void stopSample() {
        if (sampleMusic != null) {
            ((b.b.a.o.a.u)sampleMusic).m();
        }
    }

    /**
     * Refreshes game.availableMemory from the launcher and logs it beside the usedMemory snapshot
     * taken in the constructor.
     */
    public final void logMemoryUsage(){
        game.availableMemory = ((AndroidLauncher) game.host).getAvailableMemory();
        a.d.b.a_2.e.s("MainMenuScreen ouputMemUsage()", "Memory Available: " + game.availableMemory +" Total Memory: "+game.usedMemory);
    }

}
