/*
 * Asks for storage access when the button is clicked. On API 30 and above it returns early if a
 * persisted tree grant for Android/media with read and write already exists. Otherwise it opens
 * the system folder picker positioned at that folder with request code 123. Below API 30 it may
 * show a rationale toast and then requests read and write external storage through the activity's
 * permissionLauncher.
 */
package app.listeners2

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.os.BuildCompat
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityAccessStoragePermission

class StoragePermissionClickListener(
    private val activity: ActivityAccessStoragePermission
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            var chk = -1
            val persistedUris = activity.contentResolver.persistedUriPermissions
            for (i in persistedUris.indices) {
                val x = persistedUris[i]
                Log.d("1q1q1q", "" + x.uri.toString())
                // "primary%3AAndroid%2Fmedia" is the URL-encoded form of "primary:Android/media",
                // so this matches a grant for that folder; the loop stops at the first match.
                if (x.uri.toString().endsWith("primary%3AAndroid%2Fmedia") && x.isReadPermission && x.isWritePermission) {
                    chk = i
                    break
                }
            }
            if (chk >= 0 && activity.contentResolver.persistedUriPermissions.size != 0) {
                return
            }
            // Open the document tree picker at Android/media on the primary volume
            val sm = activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val intent = sm.primaryStorageVolume.createOpenDocumentTreeIntent()
            val uri =
                intent.getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI").toString()
            // The picker's initial root URI is rewritten into a document URI for the folder, so a
            // value ending in /root/primary becomes /document/primary%3AAndroid%2Fmedia.
            var scheme = uri.replace("/root/", "/document/")
            scheme += "%3A" + "Android%2Fmedia"
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(scheme))

            try {
                // Any exception while starting the picker is swallowed, so the click then has no
                // visible effect.
                activity.startActivityForResult(intent, 123)
            } catch (e: java.lang.Exception) {
            }
        } else {
            // This branch runs only below API 30, where the runtime storage permissions are used.
            val permToRequest =
                Manifest.permission.READ_EXTERNAL_STORAGE
            val permWriteToRequest =
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            val permNotToRequest =
                Manifest.permission.POST_NOTIFICATIONS
            val permission = BuildCompat.isAtLeastT()
            // Before Android 13 no rationale is shown for the notification permission
            var skipRationale = false
            if (!permission && TextUtils.equals(
                    permNotToRequest,
                    permToRequest
                )
            ) skipRationale = true
            // The rationale usually returns true after an earlier denial; the toast is
            // informational, and the request below runs either way.
            if (!skipRationale && activity.shouldShowRequestPermissionRationale(
                    permToRequest
                )
            ) {
                Toast.makeText(
                    activity,
                    "Read External Storage permission allows us to store images. Please allow this permission in App Settings.",
                    Toast.LENGTH_LONG
                ).show()
            }

            // Both permissions are requested in one launch, and the results go to
            // permissionLauncher's callback.
            activity.permissionLauncher.launch(arrayOf(permToRequest,permWriteToRequest))
        }
    }
}
