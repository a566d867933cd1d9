// Stand-in for the game engine's Android file handle: a file handle that reads Internal files
// from the APK's assets.
package b.b.a.o.a;

import android.content.res.AssetManager;

public class j extends b.b.a.p.a_2 {
    public j(AssetManager assets, String path, b.b.a.c.a_2 type) {
        super(assets, path, type);
    }
}
