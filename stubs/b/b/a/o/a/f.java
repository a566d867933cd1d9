// Stand-in for the game engine's Android audio: music plays through MediaPlayer.
package b.b.a.o.a;

import android.content.Context;
import android.media.AudioManager;

public class f {
    /** Set when audio is on. */
    public final AudioManager a;

    public f(Context context) {
        a = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** New music from a file. */
    public b.b.a.n.a_2 a(b.b.a.p.a_2 file) {
        return new u(file);
    }
}
