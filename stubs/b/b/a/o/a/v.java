// Stand-in for the game engine's Android net: a link opens through an ACTION_VIEW intent.
package b.b.a.o.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class v {
    public final Activity activity;

    public v(Activity activity) {
        this.activity = activity;
    }

    /** Opens the link. */
    public boolean a(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
