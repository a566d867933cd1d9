package com.islandboysoftware.launchloops;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.game.BillingCallback;
import app.game.BillingResult;
import app.game.CancelDialogListener;
import app.game.ConfirmDialogListener;
import app.game.DismissDialogListener;
import app.game.IabHelper;
import app.game.LaunchLoopsGame;
import app.game.PurchaseInfo;

/**
 * The activity that the host starts. It runs LaunchLoopsGame in the engine and joins the game to
 * analytics, the ad, billing and the storage permission.
 */
public class AndroidLauncher extends b.b.a.o.a.AndroidApplication {

    public static final int STORAGE_PERMISSION_REQUEST = 1;

    public LaunchLoopsGame game;
    public b.c.a.Analytics analytics;
    public IabHelper iabHelper;

    /**
     * Reports purchases and owned items. Only a verified purchase of the paid pack unlocks it; a
     * failure is shown and leaves the pack locked.
     */
    public IabHelper.OnPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, PurchaseInfo purchase) {
            if (result.isFailure()) {
                showMessage("Purchase failed: " + result.message);
            } else if (purchase.productId.equals("sample_pack_1_ll")) {
                game.paidPackOwned = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = new b.c.a.Analytics();
        game = new LaunchLoopsGame(this);
        initialize(game);
        // The app has no public key for its purchases, so no signature passes the check.
        iabHelper = new IabHelper(this, "");
        iabHelper.startSetup(purchaseFinishedListener);
        new b.c.b.a.a.AdView().loadAd(new BillingCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        iabHelper.dispose();
        super.onDestroy();
    }

    /** Asks for the storage permission unless it is granted. */
    public void askExtStoragePermission() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage("Storage access lets the app keep your recorded mixes. Ask again?")
                    .setPositiveButton("Ask again", new ConfirmDialogListener(this))
                    .setNegativeButton("Cancel", new CancelDialogListener(this))
                    .show();
        }
    }

    /** Shows a message in a dialog on the UI thread. */
    public void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(AndroidLauncher.this)
                        .setMessage(message)
                        .setPositiveButton("OK", new DismissDialogListener(AndroidLauncher.this))
                        .show();
            }
        });
    }

    /** Logs one analytics event with one parameter. */
    public void logAnalyticsEvent(String event, String param, String value) {
        Bundle params = new Bundle();
        params.putString(param, value);
        analytics.logEvent(event, params);
    }

    public long getAvailableMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        game.totalMemory = memoryInfo.totalMem;
        return memoryInfo.availMem;
    }
}
