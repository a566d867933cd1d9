// Stand-in for the game engine's Android application: the activity base class that the launcher
// extends. initialize(listener) sets the engine's globals, makes a plain View the content view
// that takes touches and keys, and runs frames on the main looper, about 60 a second of its clock:
// runnables posted with p first, then input, then the listener's render. The listener is created
// on the first frame in which the view has a size. Rendering is not rebuilt.
package b.b.a.o.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends Activity implements b.b.a.a_2 {
    public b.b.a.ApplicationListener listener;
    public View view;
    public n graphics;
    public o input;
    private final List<Runnable> runnables = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int logLevel = 2;
    private boolean created, paused;
    private long lastFrameTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            renderFrame();
            handler.postDelayed(this, 16);
        }
    };

    /** Starts the engine with the game. */
    public void initialize(b.b.a.ApplicationListener listener) {
        this.listener = listener;
        graphics = new n();
        input = new o();
        a.d.b.a_2.e = this;
        a.d.b.a_2.f_2 = graphics;
        a.d.b.a_2.g = new f(this);
        a.d.b.a_2.h_2 = input;
        a.d.b.a_2.i_2 = new k(this);
        a.d.b.a_2.j_2 = new v(this);
        view = new View(this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnTouchListener(input);
        view.setOnKeyListener(input);
        setContentView(view);
        view.requestFocus();
        handler.post(frame);
    }

    private void renderFrame() {
        int width = view.getWidth(), height = view.getHeight();
        if (width == 0 || paused) return;
        long now = SystemClock.uptimeMillis();
        boolean resized = width != graphics.b_4 || height != graphics.c_3;
        graphics.b_4 = width;
        graphics.c_3 = height;
        if (!created) {
            created = true;
            lastFrameTime = now;
            listener.create();
            listener.resize(width, height);
        } else if (resized) {
            listener.resize(width, height);
        }
        graphics.deltaTime = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        List<Runnable> toRun;
        synchronized (runnables) {
            toRun = new ArrayList<>(runnables);
            runnables.clear();
        }
        for (Runnable runnable : toRun) runnable.run();
        input.processEvents();
        listener.render();
    }

    @Override
    protected void onPause() {
        if (created && !paused) listener.pause();
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (created && paused) listener.resume();
        paused = false;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        if (created) listener.dispose();
        super.onDestroy();
    }

    @Override
    public void s(String tag, String message) {
        if (logLevel > 0) Log.i(tag, message);
    }

    @Override
    public void x(String tag, String message) {
        if (logLevel > 0) Log.d(tag, message);
    }

    @Override
    public void q(String tag, String message) {
        if (logLevel > 0) Log.e(tag, message);
    }

    @Override
    public void o(int level) {
        logLevel = level;
    }

    @Override
    public a_3 n() {
        return a_3.Android;
    }

    @Override
    public void p(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }
}
