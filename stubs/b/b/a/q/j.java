// Stand-in for the game engine's texture. Rendering is not rebuilt: a texture reads its file,
// takes its size from the PNG header, and uploads nothing.
package b.b.a.q;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class j {
    /** The textures not yet disposed. */
    public static final Set<j> h_2 = Collections.synchronizedSet(new HashSet<>());

    public final int width, height;

    public j(b.b.a.p.a_2 file, h.b_2 format, boolean mipmaps) {
        byte[] header = new byte[24];
        try (InputStream in = file.s()) {
            new DataInputStream(in).readFully(header);
        } catch (IOException | RuntimeException e) {
            throw new b.b.a.u.i("Couldn't load file: " + file, e);
        }
        if ((header[1] & 0xff) != 'P' || header[2] != 'N' || header[3] != 'G') {
            throw new b.b.a.u.i("Couldn't load file: " + file + " is not a PNG");
        }
        width = readInt(header, 16);
        height = readInt(header, 20);
        h_2.add(this);
    }

    public j(h pixmap) {
        width = pixmap.width;
        height = pixmap.height;
        h_2.add(this);
    }

    private static int readInt(byte[] b, int at) {
        return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
    }

    public void dispose() {
        h_2.remove(this);
    }
}
