// Stand-in for the analytics service: it logs what it is given to android.util.Log and sends
// nothing.
package b.c.a;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Analytics {
    public static final String TAG = "Analytics";

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        Log.i(TAG, "screen: " + screenName);
    }

    public void logEvent(String event, Bundle params) {
        Log.i(TAG, "event: " + event + " " + params);
    }
}
