package app.chats;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;

/**
 * Robolectric reports no external media dirs; the app keeps recovered media in the first one, so the
 * tests give it one under the test's external storage.
 */
@Implements(className = "android.app.ContextImpl")
public class ShadowMediaDirs extends ShadowContextImpl {
    @Implementation
    protected File[] getExternalMediaDirs() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/media/app");
        dir.mkdirs();
        return new File[]{dir};
    }
}
