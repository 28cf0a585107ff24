/*
 * Reads the device's Android ID from the system secure settings through the given context's
 * content resolver.
 */
package e4;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtil {
    /** The device's Android ID. */
    public static String androidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
