/*
 * Copies newly changed media from one folder into the app's private Media directory, or on older
 * Android starts watching that folder instead. On Android 11 and later, observe lists the children
 * of a document tree URI, keeps those modified after a stored cutoff, sorts them newest first and
 * copies each in its own coroutine. Names containing "Sent" or "Private", directories and files
 * already copied are skipped. Each pass calls i_2.i with key "lastModified" and a value one minute
 * before the pass began, or with the earlier cutoff when any copy failed. Below Android 11 the
 * folder is treated as a path under external storage, and the service's watcher for it is started
 * if read permission is granted.
 */
package app.notify

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import com.google.android.gms.internal.ads.i_2
import java.io.File
import java.io.FileOutputStream
import java.util.Comparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.LastModifiedFile
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.services.MyService

/**
 * folderPath is read in two forms: as a document tree URI string on Android 11 and later, and as a
 * path appended to the external storage root below that.
 */
class ObserveFolderCoroutine(private val service: MyService, private val folderPath: String) {

/**
 * Any exception thrown anywhere in the body is caught at the end and ends the call quietly.
 */
suspend fun observe(scope: CoroutineScope) {
    try {
        val versionCode = Build.VERSION.SDK_INT
        if (versionCode >= Build.VERSION_CODES.R) {

            val sharedPref = service.getSharedPreferences("wamr", Context.MODE_PRIVATE)
            val savedUri = sharedPref.getString("Path", "")

            // A missing "Path" key yields the default and skips the pass; the stored value is only
            // checked, while folderPath is the folder actually read.
            if (savedUri != "") {

                val fileHolder = DocumentFile.fromTreeUri(
                    service.applicationContext,
                    Uri.parse(folderPath)
                )

                // mkdirs does nothing when the directory already exists, so repeated passes share
                // one target folder.
                val directory = File(service.applicationContext.filesDir, "Media")
                directory.mkdirs()

                // Captured once, so the default cutoff and the value passed at the end of the pass
                // both derive from the same instant.
                val currentTime = System.currentTimeMillis()
                val sp = service.getSharedPreferences("wamr", Context.MODE_PRIVATE)

                // With no stored cutoff the first pass looks back 4,096,000 ms, a little over 68
                // minutes; for example, at now = 10,000,000 the cutoff is 5,904,000.
                val lastModified = sp.getLong("lastModified", currentTime - 4096000)

                if (fileHolder!!.exists()) {
                    val folderUri = Uri.parse(folderPath)

                    try {
                        // Builds the URI that lists the direct children of the tree's root
                        // document; entries inside subfolders are not listed.
                        val folderChildren = DocumentsContract.buildChildDocumentsUriUsingTree(
                            folderUri,
                            DocumentsContract.getDocumentId(folderUri)
                        )

                        // The projection order fixes column 0 as the display name and column 1 as
                        // the last-modified time, which getString(0) and getLong(1) below rely on.
                        val cursor = service.contentResolver.query(
                            folderChildren,
                            arrayOf(
                                DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                                DocumentsContract.Document.COLUMN_LAST_MODIFIED,
                            ),
                            null, null, null
                        )

                        val files = ArrayList<LastModifiedFile>()

                        try {
                            // A null or empty cursor leaves files empty, so no copy runs but the
                            // cutoff call at the end still happens.
                            if (cursor != null && cursor.count > 0) {
                                while (cursor.moveToNext()) {
                                    // Logs every child's timestamp, including those then dropped
                                    // by the cutoff.
                                    Log.e("qwqw4141", "observeFolder: ${cursor.getLong(1)}")

                                    // The comparison is strict: a file stamped exactly at the
                                    // cutoff is not copied.
                                    if (cursor.getLong(1) > lastModified) {
                                        files.add(
                                            LastModifiedFile(cursor.getString(0), cursor.getLong(1))
                                        )
                                    }
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close()
                            }
                        }

                        // Sorting uses LastModifiedComparator, so copies are launched newest
                        // first.
                        if (files.size > 1) {
                            files.sortWith(LastModifiedComparator())
                        }

                        var copyFailed = false
                        coroutineScope {
                            // The copies are launched in this block's scope, so the block ends
                            // only once every copy has ended.
                            val scope = this
                            for (file in files) {
                                // The child URI is formed by appending an encoded slash and the
                                // name to the tree URI string, e.g. a tree ending "%2FMedia" plus
                                // "IMG.jpg" gives "%2FMedia%2FIMG.jpg".
                                val document = DocumentFile.fromSingleUri(
                                    service.appContext!!,
                                    Uri.parse("$folderPath%2F${file.name}")
                                )

                                // Documents that no longer exist or have no name are skipped
                                // without launching a copy.
                                if (document!!.exists() && document.name != null) {

                                    // Each copy runs in its own coroutine, and runCatching drops that
                                    // file's failure without stopping the others.
                                    // The failure is noted, though, for the cutoff below.
                                    scope.launch {
                                        runCatching {
                                            // Names from the WhatsApp Business folders get a "b"
                                            // prefix, so they are stored apart from same-named
                                            // files. The tree URI is decoded first, since its
                                            // spaces are written as %20.
                                            val target = File(
                                                directory,
                                                if (Uri.decode(folderPath).contains("WhatsApp Business Images", false)
                                                    || Uri.decode(folderPath).contains("WhatsApp Business Video", false)
                                                ) {
                                                    "b${document.name}"
                                                } else {
                                                    document.name
                                                }
                                            )

                                            // The "Sent" and "Private" checks are case-sensitive. A
                                            // file already present under its stored name is not copied
                                            // again.
                                            if (!document.name!!.contains("Sent", false)
                                                && !document.name!!.contains("Private", false)
                                                && !document.isDirectory
                                                && !target.exists()
                                            ) {

                                                val stream =
                                                    service.contentResolver.openInputStream(document.uri)

                                                try {
                                                    // createNewFile returns false without error if the
                                                    // file appeared meanwhile, and the stream below then
                                                    // overwrites it.
                                                    target.createNewFile()
                                                    val output = FileOutputStream(target)
                                                    try {
                                                        // Reads up to 1024 bytes at a time and writes only
                                                        // the count returned, so the last partial chunk is
                                                        // copied exactly; read returns -1 at end of stream.
                                                        val buffer = ByteArray(1024)
                                                        var read: Int

                                                        // When openInputStream returned null the loop is
                                                        // skipped.
                                                        if (stream != null) {
                                                            while (true) {
                                                                read = stream.read(buffer)
                                                                if (read == -1) break
                                                                output.write(buffer, 0, read)
                                                            }
                                                        }
                                                    } finally {
                                                        // The output is closed before the catch below
                                                        // deletes the target, on success and on failure.
                                                        output.close()
                                                    }
                                                } catch (e: Exception) {
                                                    // A copy that fails midway leaves no partial file, so
                                                    // a later pass copies the file again.
                                                    target.delete()
                                                    throw e
                                                } finally {
                                                    // The input stream is closed whether the copy
                                                    // succeeded or threw.
                                                    stream?.close()
                                                }
                                            }
                                        }
                                            .onFailure { copyFailed = true }
                                    }
                                }
                            }

                            // This call runs right after the launches, before the copies finish;
                            // copyFailed is only final once coroutineScope returns, which is why
                            // the check below sits outside the block.
                            i_2.i(service.appContext!!, "lastModified", currentTime - 60000)
                        }
                        // A failed copy puts the earlier cutoff back, so the next pass looks at its
                        // file again.
                        if (copyFailed) {
                            i_2.i(service.appContext!!, "lastModified", lastModified)
                        }

                    } catch (e: Exception) {
                        // A failed query returns before the cutoff is advanced.
                        return
                    }
                }
            }

        } else {
            val applicationContext = service.applicationContext
            val permission = if (versionCode >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                val readPermission =
                    ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                // 0 is PackageManager.PERMISSION_GRANTED.
                readPermission == 0
            }

            if (permission) {
                // For example, a root of /storage/emulated/0 and a folderPath of "/WhatsApp/Media"
                // give "/storage/emulated/0/WhatsApp/Media".
                val fullPath =
                    Environment.getExternalStorageDirectory().absolutePath + folderPath

                // The service keeps one watcher per folder, so it is not collected while it
                // watches and a later notification reuses it.
                val watcher = service.folderWatchers.getOrPut(fullPath) { service.RecursiveFileObserver(fullPath, folderPath) }
                // startWatching is called on every pass, including on a reused watcher.
                watcher.startWatching()
            }
        }
    } catch (_: Exception) {
    }
}

    // Orders files newest first.
    internal class LastModifiedComparator : Comparator<LastModifiedFile> {
        /**
         * Compares with the arguments swapped, so the larger time sorts first: times 500 and 300
         * give compareValues(300, 500), which is negative, placing the 500 file ahead.
         */
        override fun compare(file1: LastModifiedFile, file2: LastModifiedFile): Int {
            return compareValues(file2.lastModified, file1.lastModified)
        }
    }

}
