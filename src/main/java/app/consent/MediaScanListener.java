/*
 * Media scanner completion callback that only logs the scanned path; the returned Uri is ignored.
 */
package app.consent;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Log.i("Utils", "Finished scanning " + str);
    }
}
