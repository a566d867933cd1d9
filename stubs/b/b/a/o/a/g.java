// Stand-in for the game engine's Android audio device: field a is the AudioTrack that 16-bit PCM
// is written to. Its short writes go out as little-endian bytes, which the host's AudioTrack
// (Robolectric's) takes; on a phone both write the same PCM.
package b.b.a.o.a;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class g {
    public final AudioTrack a;

    public g(int samplingRate, boolean mono) {
        int channels = mono ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int minSize = AudioTrack.getMinBufferSize(samplingRate, channels, AudioFormat.ENCODING_PCM_16BIT);
        a = new AudioTrack(AudioManager.STREAM_MUSIC, samplingRate, channels, AudioFormat.ENCODING_PCM_16BIT, minSize, AudioTrack.MODE_STREAM) {
            @Override
            public int write(short[] data, int offset, int size) {
                ByteBuffer bytes = ByteBuffer.allocate(size * 2).order(ByteOrder.LITTLE_ENDIAN);
                bytes.asShortBuffer().put(data, offset, size);
                int written = write(bytes.array(), 0, size * 2);
                return written < 0 ? written : written / 2;
            }
        };
        a.play();
    }
}
