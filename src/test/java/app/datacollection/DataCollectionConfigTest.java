/*
 * Checks the order in which DataCollectionConfig settles its enabled flag: a preference stored for
 * the given name wins, then the manifest meta-data, then a default of true.
 */
package app.datacollection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionConfigTest {

    @Test
    public void storedPreferenceThenManifestMetaDataThenTrue() {
        Context context = RuntimeEnvironment.getApplication();
        // With no meta-data and no stored preference, the flag defaults to enabled.
        assertTrue(new DataCollectionConfig(context, "a", null).dataCollectionEnabled.get());

        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_data_collection_default_enabled", false);
        // Meta-data set to false now applies to every name that has no preference of its own.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        assertFalse(new DataCollectionConfig(context, "a", null).dataCollectionEnabled.get());

        // The preference is kept in device-protected storage, which can be read before unlock.
        context.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:a", Context.MODE_PRIVATE).edit()
                .putBoolean("firebase_data_collection_default_enabled", true).commit();
        // A stored true for name a overrides the false meta-data; name b, which has no preference,
        // still reads false.
        assertTrue(new DataCollectionConfig(context, "a", null).dataCollectionEnabled.get());
        assertFalse(new DataCollectionConfig(context, "b", null).dataCollectionEnabled.get());
    }
}
