package app.game;

import a.d.b.a_2;
import app.libraries.SampleLoader;

import com.islandboysoftware.launchloops.AndroidLauncher;

/**
 * Loads the chosen pack's samples off the render thread, then opens the mixer on it.
 */
public class LoadingScreen extends b.b.a.m {

    /** The sample slots that each pack's grid and builds read, by game.samplePack. */
    public static final int[][] PACK_SLOTS = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14},
            {0, 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 16, 24},
            {1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 13}};
    public static final String[] PACK_FILES = {"data/pack_og/og_%d.ogg", "data/pack_pro1/fm_%d.raw", "data/pack_base/bp_%d.raw"};

    public final LaunchLoopsGame game;

    /** paidPack is 1 only for the paid pack. */
    public LoadingScreen(LaunchLoopsGame game, int paidPack) {
        this.game = game;
        a_2.e.s("LoadingScreen", "Loading sample pack " + game.samplePack + (paidPack == 1 ? " (paid)" : ""));
    }

    @Override
    public void b0() {
        AndroidLauncher host = (AndroidLauncher) game.host;
        host.runOnUiThread(new ScreenSwitchTask(host, "Loading Screen [EDMM]"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int slot : PACK_SLOTS[game.samplePack]) {
                    try {
                        short[] sample = SampleLoader.loadSample(String.format(PACK_FILES[game.samplePack], slot), slot);
                        game.sampleData[slot] = sample;
                        // The slot's play mode follows the length, as in GameScreen's sample list.
                        game.samplePlayModes[slot] = sample.length > 620000 ? 4 : sample.length > 310000 ? 2 : 1;
                    } catch (Exception e) {
                        a_2.e.q("LoadingScreen", "Load Sample error: " + e);
                    }
                }
                a_2.e.p(new Runnable() {
                    @Override
                    public void run() {
                        GameScreen gameScreen = new GameScreen(game);
                        game.gameScreen = gameScreen;
                        game.setScreen(gameScreen);
                    }
                });
            }
        }).start();
    }
}
