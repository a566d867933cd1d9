package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import b.c.c.g.c;

import java.util.concurrent.atomic.AtomicBoolean;

/** Central storage of data collection configuration. */
public class DataCollectionConfig {

  public final Context appContext;
  public final SharedPreferences prefs;
  public final AtomicBoolean dataCollectionEnabled;

  /**
   * Resolves the initial data collection flag once: a stored preference wins, then the manifest
   * meta-data, and otherwise true.
   */
  public DataCollectionConfig(Context context, String persistenceKey, c publisher) {
    // On API 24 and above, a context that is not yet device protected is switched to
    // device protected storage.
    boolean deviceUnlocked = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || context.isDeviceProtectedStorage();
    Context directBootContext;
    // Below API 24 deviceUnlocked is always true, so the original context is kept.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !deviceUnlocked) {
      directBootContext = context.createDeviceProtectedStorageContext();
    } else {
      directBootContext = context;
    }
    appContext = directBootContext;
    // Preferences and the package lookups below both use appContext.
    prefs =
        appContext.getSharedPreferences(
            /*name=*/ "com.google.firebase.common.prefs:" + persistenceKey,
            /*mode=*/ Context.MODE_PRIVATE);

    boolean enabled = true;

    if (prefs.contains("firebase_data_collection_default_enabled")) {
      // The default of true is never used here because contains() was checked first.
      enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      // Fall back to the manifest meta-data when nothing has been stored yet.
      try {
        PackageManager pm = appContext.getPackageManager();
        if (pm != null) {
          ApplicationInfo ai = pm.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
          if (ai != null) {
            if (ai.metaData != null && ai.metaData.containsKey("firebase_data_collection_default_enabled")) {
              enabled = ai.metaData.getBoolean("firebase_data_collection_default_enabled");
            }
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
      }
    }
    // A missing package, a null PackageManager or an absent meta-data key leaves enabled at true.
    dataCollectionEnabled = new AtomicBoolean(enabled);
  }

}
