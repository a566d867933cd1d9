package app.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.vending.billing.StoreBillingService;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.islandboysoftware.launchloops.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part: starts AndroidLauncher as a phone would, runs frames on the looper's clock and
 * plays the user's finger. Scene2d has no hit-testing here, so a widget is tapped by handing the
 * tap to its listeners.
 */
public class AppHost {

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;

    public AppHost() {
        // A new process starts with the settings' defaults.
        Settings.ratingCountdown = 5;
        Settings.appLaunchCounter = 0;
        Settings.tutorialViewCounter = 0;
        // The phone's media player knows every file's length; the store app serves billing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "StoreBillingService"), new StoreBillingService());
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        frames(500);
    }

    public LaunchLoopsGame game() {
        return launcher.game;
    }

    /** Taps a pack on the menu and waits for its mixer, or the tutorial before it. */
    public GameScreen openPack(float worldY) {
        tap(240, worldY);
        until(() -> game().gameScreen != null);
        frames(100);
        return (GameScreen) game().gameScreen;
    }

    /** Lets the looper's clock run. */
    public void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs frames until the condition holds, giving background threads real time. */
    public void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            frames(50);
            SystemClock.sleep(0);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Touches the view at a point of a world of the given size (y up), and lets go. */
    public void tap(float worldX, float worldY, float worldWidth, float worldHeight) {
        int width = launcher.view.getWidth(), height = launcher.view.getHeight();
        float x = worldX / worldWidth * width, y = (1 - worldY / worldHeight) * height;
        long now = SystemClock.uptimeMillis();
        launcher.view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(50);
        launcher.view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(50);
    }

    /** Taps a point of the 480x800 world that the screens use. */
    public void tap(float worldX, float worldY) {
        tap(worldX, worldY, 480, 800);
    }

    /** Presses and releases a key on the activity. */
    public void key(int keycode) {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keycode));
        frames(50);
    }

    /** Taps a widget: its click and gesture listeners get the tap. */
    public void click(Actor actor) {
        InputEvent event = new InputEvent();
        event.setListenerActor(actor);
        for (Object listener : new ArrayList<>(actor.getListeners())) {
            if (listener instanceof ClickListener) ((ClickListener) listener).clicked(event, 0, 0);
            if (listener instanceof ActorGestureListener) ((ActorGestureListener) listener).tap(event, 0, 0, 1, 0);
        }
        frames(50);
    }

    /** Long-presses a widget. */
    public void longPress(Actor actor) {
        for (Object listener : new ArrayList<>(actor.getListeners())) {
            if (listener instanceof ActorGestureListener) ((ActorGestureListener) listener).longPress(actor, 0, 0);
        }
        frames(50);
    }

    /** Every actor on a stage, depth first. */
    public static List<Actor> actors(Stage stage) {
        List<Actor> all = new ArrayList<>();
        for (Actor actor : stage.getActors()) collect(actor, all);
        return all;
    }

    private static void collect(Actor actor, List<Actor> all) {
        all.add(actor);
        if (actor instanceof Table) for (Actor child : ((Table) actor).getChildren()) collect(child, all);
    }

    /** The text buttons and labels on a stage with this text. */
    public static Actor find(Stage stage, String text) {
        for (Actor actor : actors(stage)) {
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().trim().equals(text)) return actor;
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return actor;
        }
        return null;
    }

    /** Whether a log line of the tag holds the text. */
    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /** The AlertDialog showing last. */
    public static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }
}
