// Stand-in for the game engine's Android music over a MediaPlayer, field b (which hides the
// package b inside the class, hence the imports).
package b.b.a.o.a;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import b.b.a.c;
import b.b.a.u.i;

public class u implements b.b.a.n.a_2 {
    public MediaPlayer b;

    public u(b.b.a.p.a_2 file) {
        b = new MediaPlayer();
        try {
            if (file.type == c.a_2.Internal) {
                AssetFileDescriptor descriptor = file.assets.openFd(file.path);
                b.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
            } else {
                b.setDataSource(file.file.getPath());
            }
            b.prepare();
        } catch (IOException e) {
            b.release();
            throw new i("Error loading audio file: " + file, e);
        }
    }

    /** Plays. */
    public void l() {
        if (b != null && !b.isPlaying()) b.start();
    }

    /** Stops. */
    public void m() {
        if (b != null && b.isPlaying()) b.stop();
    }

    @Override
    public void dispose() {
        if (b == null) return;
        b.release();
        b = null;
    }
}
