// Stand-in for the consent SDK's debug-device check, which is not served here. No build here is a
// debug environment, and a device's id is the MD5 of its ANDROID_ID in upper-case hex, the form that
// test device lists hold.
package consent;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class DebugDevices {
    public static boolean isDebugEnvironment() {
        return false;
    }

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes());
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
