// Stand-in for the game engine's Android audio device: field a is the AudioTrack that 16-bit PCM
// is written to.
package b.b.a.o.a;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class g {
    public final AudioTrack a;

    public g(int samplingRate, boolean mono) {
        int channels = mono ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int minSize = AudioTrack.getMinBufferSize(samplingRate, channels, AudioFormat.ENCODING_PCM_16BIT);
        a = new AudioTrack(AudioManager.STREAM_MUSIC, samplingRate, channels, AudioFormat.ENCODING_PCM_16BIT, minSize, AudioTrack.MODE_STREAM);
        a.play();
    }
}
