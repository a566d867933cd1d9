// Stand-in for the game engine's file handle. The path stays relative to its storage root, so
// toString() names the same file in another storage; reads and writes are real file I/O.
package b.b.a.p;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class a_2 {
    public final AssetManager assets;
    public final String path;
    public final b.b.a.c.a_2 type;
    public final File file;

    public a_2(AssetManager assets, String path, b.b.a.c.a_2 type) {
        this.assets = assets;
        this.path = path;
        this.type = type;
        b.b.a.o.a.k files = (b.b.a.o.a.k) a.d.b.a_2.i_2;
        if (type == b.b.a.c.a_2.External) {
            file = new File(files.a, path);
        } else if (type == b.b.a.c.a_2.Local) {
            file = new File(files.localPath, path);
        } else {
            file = new File(path);
        }
    }

    /** Opens the file for reading; an Internal file is read from the APK's assets. */
    public InputStream s() {
        try {
            return type == b.b.a.c.a_2.Internal ? assets.open(path) : new FileInputStream(file);
        } catch (IOException e) {
            throw new b.b.a.u.i("File not found: " + path + " (" + type + ")", e);
        }
    }

    /** Writes text, appending or replacing. */
    public void z(String text, boolean append) {
        y(text.getBytes(StandardCharsets.UTF_8), append);
    }

    /** Writes bytes, appending or replacing; missing folders are made. */
    public void y(byte[] bytes, boolean append) {
        if (type == b.b.a.c.a_2.Internal) throw new b.b.a.u.i("Cannot write to an internal file: " + path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new b.b.a.u.i("Error writing file: " + path, e);
        }
    }

    /** The length in bytes, 0 when the file is absent. */
    public long j() {
        return file.length();
    }

    public boolean d() {
        return file.delete();
    }

    public boolean g() {
        return file.exists();
    }

    /** The children of a folder, in the same storage; empty for a file. */
    public a_2[] k() {
        String[] names = file.list();
        if (names == null) return new a_2[0];
        a_2[] children = new a_2[names.length];
        for (int n = 0; n < names.length; n++) {
            children[n] = new a_2(assets, new File(path, names[n]).getPath(), type);
        }
        return children;
    }

    /** Moves this file to another handle, across storages too. */
    public void n(a_2 target) {
        target.file.getParentFile().mkdirs();
        try {
            Files.move(file.toPath(), target.file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new b.b.a.u.i("Error moving " + path + " to " + target.path, e);
        }
    }

    /** The file name without its extension. */
    public String p() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot == -1 ? name : name.substring(0, dot);
    }

    @Override
    public String toString() {
        return path;
    }
}
