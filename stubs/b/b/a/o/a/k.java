// Stand-in for the game engine's Android files: the asset manager, the external storage root and
// the app's files dir.
package b.b.a.o.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

public class k {
    public final AssetManager c_3;
    public final String a;
    public final String localPath;

    public k(Context context) {
        c_3 = context.getAssets();
        a = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        localPath = context.getFilesDir().getAbsolutePath() + "/";
    }

    /** A handle in external storage. */
    public b.b.a.p.a_2 a(String path) {
        return new j(c_3, path, b.b.a.c.a_2.External);
    }

    /** A handle in the app's files dir. */
    public b.b.a.p.a_2 d(String path) {
        return new j(c_3, path, b.b.a.c.a_2.Local);
    }
}
