// Stand-in for the game engine's Android input. Touches and keys on the game's view are queued
// and handed to the input processor J at the start of each frame; I is true in the frame in which
// a touch began, and b()/c() give the last touch in pixels. A caught key is not passed on to the
// activity.
package b.b.a.o.a;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class o implements View.OnTouchListener, View.OnKeyListener {
    /** A Handler on the UI thread. */
    public final Handler x = new Handler(Looper.getMainLooper());
    /** The input processor. */
    public b.b.a.i J;
    /** True in the frame in which a touch began. */
    public boolean I;
    public int touchX, touchY;
    public final Set<Integer> caughtKeys = new HashSet<>();
    private final List<int[]> events = new ArrayList<>();

    /** The last touch's x in pixels. */
    public int b() {
        return touchX;
    }

    /** The last touch's y in pixels. */
    public int c() {
        return touchY;
    }

    /** Catches a key, or stops catching it. */
    public void i(int keycode, boolean catchKey) {
        if (catchKey) caughtKeys.add(keycode);
        else caughtKeys.remove(keycode);
    }

    /** Sets the input processor. */
    public void j(b.b.a.i processor) {
        J = processor;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            synchronized (events) {
                events.add(new int[]{action, (int) event.getX(), (int) event.getY()});
            }
        }
        return true;
    }

    @Override
    public boolean onKey(View view, int keycode, KeyEvent event) {
        int action = event.getAction() == KeyEvent.ACTION_DOWN ? -1 : -2;
        synchronized (events) {
            events.add(new int[]{action, keycode, 0});
        }
        return caughtKeys.contains(keycode);
    }

    /** Hands the queued events to the input processor. */
    public void processEvents() {
        List<int[]> batch;
        synchronized (events) {
            batch = new ArrayList<>(events);
            events.clear();
        }
        I = false;
        for (int[] e : batch) {
            b.b.a.i processor;
            synchronized (this) {
                processor = J;
            }
            if (e[0] >= 0) {
                touchX = e[1];
                touchY = e[2];
            }
            if (e[0] == MotionEvent.ACTION_DOWN) I = true;
            if (processor == null) continue;
            if (e[0] == MotionEvent.ACTION_DOWN) processor.touchDown(e[1], e[2], 0, 0);
            else if (e[0] == MotionEvent.ACTION_MOVE) processor.touchDragged(e[1], e[2], 0);
            else if (e[0] == MotionEvent.ACTION_UP) processor.touchUp(e[1], e[2], 0, 0);
            else if (e[0] == -1) processor.keyDown(e[1]);
            else processor.keyUp(e[1]);
        }
    }
}
