// Stand-in for the ad service's ad view. No ad is fetched or shown: loading reports that the ad
// loaded to its listener on the main thread.
package b.c.b.a.a;

import android.os.Handler;
import android.os.Looper;

public class AdView {
    public void loadAd(final c listener) {
        new Handler(Looper.getMainLooper()).post(listener::a);
    }
}
