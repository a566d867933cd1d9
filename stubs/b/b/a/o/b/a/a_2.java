// Stand-in for the game engine's OGG decoder: an InputStream of the 16-bit little-endian PCM
// that the Vorbis stream holds, decoded with JOrbis. e_3 is set at the end of the stream.
package b.b.a.o.b.a;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The constructor reads pages until it has the three Vorbis header packets, throwing the engine's
 * runtime exception when the data is malformed or ends early, and then starts synthesis. After
 * that, each read takes bytes from a buffer that decode() refills one packet batch at a time,
 * writing channels interleaved and clamping samples to the 16-bit range. close() closes the
 * wrapped stream.
 */
public class a_2 extends InputStream {
    public boolean e_3;
    private final InputStream in;
    private final SyncState sync = new SyncState();
    private final StreamState stream = new StreamState();
    private final Page page = new Page();
    private final Packet packet = new Packet();
    private final Info info = new Info();
    private final Comment comment = new Comment();
    private final DspState dsp = new DspState();
    private final Block block = new Block(dsp);
    private byte[] pcm = new byte[0];
    private int pcmPosition;

    public a_2(InputStream in) {
        this.in = in;
        sync.init();
        info.init();
        comment.init();
        try {
            if (!readPage()) throw new IOException("not an Ogg stream");
            stream.init(page.serialno());
            stream.pagein(page);
            for (int headers = 0; headers < 3; ) {
                int result = stream.packetout(packet);
                if (result == 1) {
                    if (info.synthesis_headerin(comment, packet) < 0) throw new IOException("not Vorbis data");
                    headers++;
                } else if (result == 0) {
                    if (!readPage()) throw new IOException("truncated Vorbis headers");
                    stream.pagein(page);
                }
            }
        } catch (IOException e) {
            throw new b.b.a.u.i("Error reading OGG: " + e.getMessage(), e);
        }
        dsp.synthesis_init(info);
        block.init(dsp);
    }

    private boolean readPage() throws IOException {
        while (true) {
            int result = sync.pageout(page);
            if (result == 1) return true;
            if (result == 0) {
                int index = sync.buffer(4096);
                int read = in.read(sync.data, index, 4096);
                if (read <= 0) return false;
                sync.wrote(read);
            }
        }
    }

    /** Decodes packets until some PCM is ready; false at the end of the stream. */
    private boolean decode() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        float[][][] samples = new float[1][][];
        int[] offsets = new int[info.channels];
        while (out.size() == 0) {
            int result = stream.packetout(packet);
            if (result == 0) {
                if (!readPage()) return false;
                stream.pagein(page);
            } else if (result == 1) {
                if (block.synthesis(packet) == 0) dsp.synthesis_blockin(block);
                int count;
                while ((count = dsp.synthesis_pcmout(samples, offsets)) > 0) {
                    for (int n = 0; n < count; n++) {
                        for (int channel = 0; channel < info.channels; channel++) {
                            int value = (int) (samples[0][channel][offsets[channel] + n] * 32767);
                            value = Math.max(-32768, Math.min(32767, value));
                            out.write(value & 0xff);
                            out.write((value >> 8) & 0xff);
                        }
                    }
                    dsp.synthesis_read(count);
                }
            }
        }
        pcm = out.toByteArray();
        pcmPosition = 0;
        return true;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) return 0;
        if (pcmPosition == pcm.length && (e_3 || !decode())) {
            e_3 = true;
            return -1;
        }
        int count = Math.min(length, pcm.length - pcmPosition);
        System.arraycopy(pcm, pcmPosition, buffer, offset, count);
        pcmPosition += count;
        return count;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
