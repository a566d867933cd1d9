// Stand-in for the game engine's gesture detector, an input processor that turns touches into
// touchDown, tap (release within the tap square; taps within the tap interval count up) and
// longPress (still pressed in the tap square after its seconds) for its listener. Pan, fling,
// zoom and pinch are not detected.
package b.b.a.r;

import android.os.SystemClock;

/**
 * Tracks each press as a possible tap or long press for its listener; unlike the engine's
 * detector, it never calls pan, fling, zoom, pinch or their stops, and treats every pointer as a
 * new press.
 */
public class a_2 implements b.b.a.i {
    /** The gesture listener. */
    public interface c {
        boolean touchDown(float x, float y, int pointer, int button);

        boolean tap(float x, float y, int count, int button);

        boolean longPress(float x, float y);

        boolean fling(float velocityX, float velocityY, int button);

        boolean pan(float x, float y, float deltaX, float deltaY);

        boolean panStop(float x, float y, int pointer, int button);

        boolean zoom(float initialDistance, float distance);

        boolean pinch(b.b.a.s.i initialPointer1, b.b.a.s.i initialPointer2, b.b.a.s.i pointer1, b.b.a.s.i pointer2);

        void pinchStop();
    }

    public final float halfTapSquareSize, tapCountInterval, longPressSeconds;
    public final c listener;
    private boolean pressed, inTapSquare, longPressFired;
    private float tapX, tapY, lastTapX, lastTapY;
    private int tapCount;
    private long lastTapTime;

    private final Runnable longPressTask = new Runnable() {
        @Override
        public void run() {
            if (pressed && inTapSquare) longPressFired = listener.longPress(tapX, tapY);
        }
    };

    /**
     * maxFlingDelay is ignored here, as no fling is detected.
     */
    public a_2(float halfTapSquareSize, float tapCountInterval, float longPressSeconds, float maxFlingDelay, c listener) {
        this.halfTapSquareSize = halfTapSquareSize;
        this.tapCountInterval = tapCountInterval;
        this.longPressSeconds = longPressSeconds;
        this.listener = listener;
    }

    private static android.os.Handler handler() {
        return ((b.b.a.o.a.o) a.d.b.a_2.h_2).x;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        pressed = true;
        inTapSquare = true;
        longPressFired = false;
        tapX = x;
        tapY = y;
        handler().postDelayed(longPressTask, (long) (longPressSeconds * 1000));
        return listener.touchDown(x, y, pointer, button);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (Math.abs(x - tapX) > halfTapSquareSize || Math.abs(y - tapY) > halfTapSquareSize) {
            inTapSquare = false;
            handler().removeCallbacks(longPressTask);
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        pressed = false;
        handler().removeCallbacks(longPressTask);
        if (longPressFired || !inTapSquare || Math.abs(x - tapX) > halfTapSquareSize || Math.abs(y - tapY) > halfTapSquareSize) return false;
        long now = SystemClock.uptimeMillis();
        if (now - lastTapTime > tapCountInterval * 1000 || Math.abs(x - lastTapX) > halfTapSquareSize || Math.abs(y - lastTapY) > halfTapSquareSize) {
            tapCount = 0;
        }
        tapCount++;
        lastTapTime = now;
        lastTapX = x;
        lastTapY = y;
        return listener.tap(x, y, tapCount, button);
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
