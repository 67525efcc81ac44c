/*
 * Turns one posted messaging-app notification into stored chat records and copies recent photo,
 * video or voice media that its text points to. process reads the notification extras and derives
 * a chat label, using parseGroupTitle for group conversations. The label is kept in a per-package
 * MyService field, which parseGroupTitle reads and rewrites. process then compares the
 * notification's row id with the one last stored under lastRowKey and sets repeated and system
 * titles apart. It then creates a chat record, marks a deletion, or appends a message to an
 * existing chat in service.cacheStore. State carried between notifications lives on the service:
 * lastMessage, lastTitle, fileName, messageBody and the name fields.
 */
package app.notify

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.service.notification.StatusBarNotification
import android.util.Log
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import com.google.android.gms.internal.ads.i_2
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.services.MyService

/**
 * NotificationProcessor.kt — Gelen bildirimleri işler.
 */
class NotificationProcessor(
    private val service: MyService,
    private val notification: StatusBarNotification,
    private val packagen: String
) {

    /**
     * True only for the package name com.whatsapp.w4b in any letter case; every other package,
     * com.whatsapp included, takes the default paths and keys.
     */
    private val business = packagen.equals("com.whatsapp.w4b", ignoreCase = true)

    /** The two apps number their rows independently, so each keeps its own last row id. */
    private val lastRowKey = if (business) "last_row_id_w4b" else "last_row_id"

    /** The chat label of this package: MyService.businessLabel for the business app, personalLabel otherwise. */
    private var label: String
        get() = if (business) MyService.businessLabel else MyService.personalLabel
        set(value) {
            // The field is reached through the MyService class rather than this instance, so a
            // value written here outlives this processor and is seen by later processors for the
            // same package.
            if (business) MyService.businessLabel = value else MyService.personalLabel = value
        }

    /** The business app keeps its media under "WhatsApp Business" folders with "WhatsApp Business" names. */
    private fun forPackage(path: String): String = if (!business) path else path
        .replace("com.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20", "com.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2FWhatsApp%20Business%20")
        .replace("/WhatsApp/Media/WhatsApp ", "/WhatsApp Business/Media/WhatsApp Business ")

    /**
     * Must be called from a coroutine. The photo and video branches suspend until the service's
     * background task completes, while the voice branch starts its copy and moves on without
     * waiting.
     */
    suspend fun process() {
        val sp = service.getSharedPreferences("wamr", Context.MODE_PRIVATE)
        
        val extras = notification.notification.extras
        // The pattern ends in two spaces, so every stored date carries them.
        val mCurDate = SimpleDateFormat("yyyy-MM-dd  ").format(Date())
        val mCurTime = SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().time)

        // Set before the group parse because parseGroupTitle reads its input from label; a missing
        // title becomes an empty label.
        label = extras.getString("android.title") ?: ""
        val mPackage = packagen
        val title = extras.getString("android.text") ?: ""
        val groupTitle = extras.getBoolean("android.isGroupConversation")
        // Read as a Long that is 0 when the extra is absent, then narrowed to Int for the
        // comparison with the stored value.
        val scanNumber = extras.getLong("last_row_id")

        Log.i("qwqwqwqw",extras.toString())
        // Reset on every call, so a non-group message is stored with a single space as its body;
        // the group parse replaces it with the sender part.
        service.messageBody = " "
        if (groupTitle) {
            // A failed parse empties the label, which then goes through the filters and the chat
            // lookup below as an empty chat name.
            if (!parseGroupTitle()) {
                label = ""
            }
        }

        val lID = scanNumber.toInt()
        // With no stored value the baseline is 0, so the first notification with a positive row id
        // counts as new.
        val lastV = sp!!.getInt(lastRowKey, 0)

        Log.i("12341234LID","LID: "+scanNumber + " , lastV: "+lastV)


                // The photo marker must match the whole text, while the video and voice markers
                // below only need to appear somewhere in it.
                if (title == "\uD83D\uDCF7 Photo") {
                    if (service.applicationContext!= null) {
                    var imagesPathQ =
                        "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Images"
                    val imagesPath = "/WhatsApp/Media/WhatsApp Images"
                    // From API 30 the media folder is passed as a storage-access tree URI, and on
                    // older versions as the plain folder path; forPackage rewrites either form for
                    // the business app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // await keeps process suspended until that task's result is ready, so the
                        // record writing below runs only after it.
                        service.launchBackgroundTask(forPackage(imagesPathQ)).await()
                    } else {
                        service.launchBackgroundTask(forPackage(imagesPath)).await()
                    }
                    }
                } else if (title!!.contains("\uD83C\uDFA5 Video")) {
                    if (service.applicationContext!= null) {
                    var videopathQ =
                        "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Video"
                    val videopath = "/WhatsApp/Media/WhatsApp Video"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        service.launchBackgroundTask(forPackage(videopathQ)).await()
                    } else {
                        service.launchBackgroundTask(forPackage(videopath)).await()
                    }
                    }
                } else if (title!!.contains("\uD83C\uDFA4 Voice message")) {

                    // Started in a new IO scope and never awaited, so the copy runs alongside the
                    // rest of process. Any exception not caught inside ends the copy silently at
                    // the outer catch.
                    CoroutineScope(Dispatchers.IO).async {
                            try {
                                val savePath = File(service.filesDir, "Voices")
                                val currentMilis = System.currentTimeMillis()
                                val sp2 = service.getSharedPreferences("wamr", Context.MODE_PRIVATE)
                                // Default for lastModTime when nothing is stored yet: 10000 ms
                                // before the current time.
                                val sevenSecs = currentMilis - 10000
                                val lastModTime =
                                    sp2.getLong(
                                        "voiceLastModified",sevenSecs
                                    )
                                // Creates the Voices folder in app-private storage if it is
                                // missing; copies are named after their source with .opus changed
                                // to .mp3.
                                savePath.mkdirs()
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    val treeUri =
                                        service.getSharedPreferences("wamr", Context.MODE_PRIVATE)?.getString(
                                            "Path",
                                            ""
                                        )
                                            .toString()
                                    // The saved Path only serves as a check that a folder grant
                                    // exists. An empty value stops the copy, and the tree opened
                                    // below is built from the fixed voice-notes URI.
                                    if (treeUri == "") {
                                        return@async
                                    }
                                    val pickedDir =
                                        DocumentFile.fromTreeUri(
                                            service,
                                            Uri.parse(forPackage("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Voice%20Notes"))
                                        )

                                    // List all existing files inside picked directory

                                    Log.e(
                                        "data_log",
                                        "onNotificationPosted: " + pickedDir
                                    )
                                    val filess = ArrayList<DocumentFile>()
                                    // Keeps entries modified later than lastModTime minus the
                                    // delForEveryoneLimit resource value, so anything newer than
                                    // lastModTime always passes. Only directories among them are
                                    // opened, and only their direct children are collected; plain
                                    // files at this level are skipped.
                                    pickedDir!!.listFiles().filter {
                                        (lastModTime- it.lastModified()) < service.getString(
                                            R.string.delForEveryoneLimit
                                        ).toLong()
                                    }.forEach { p ->
                                        if (p.isDirectory)
                                            p.listFiles()
                                                .forEach { it1 ->
                                                    filess.add(it1)
                                                }
                                    }
                                    Log.e(
                                        "12345789",
                                        "sortByDescending before: "
                                    )
                                    for (file in filess) {
                                        if (file.exists() && file.name != null) {
                                            // Only the name changes; the bytes are copied
                                            // unchanged below.
                                            val fileBaseName =
                                                file.name?.replace(".opus", ".mp3")
                                            if (fileBaseName != null) {
                                                // An existing copy with that name is left alone, so
                                                // repeated notifications do not copy the same note
                                                // twice.
                                                if (!File(savePath, fileBaseName).exists()) {
                                                    // Only SecurityException and IllegalStateException
                                                    // are caught per file. Any other exception, an
                                                    // IOException for example, leaves the loop through
                                                    // the outer catch and ends the remaining copies.
                                                    try {

                                                        val inputStream =
                                                            service.contentResolver.openInputStream(
                                                                file.uri
                                                            )

                                                            val outputFile =
                                                                File(savePath, fileBaseName)
                                                            outputFile.createNewFile()
                                                            val fOut =
                                                                FileOutputStream(outputFile)
                                                            val b = ByteArray(1024)
                                                            var bytesRead: Int
                                                            if (inputStream != null) {
                                                                // Copies in 1024-byte chunks until read returns -1;
                                                                // a null stream leaves the empty file created above.
                                                                while (inputStream.read(b)
                                                                        .also {
                                                                            bytesRead = it
                                                                        } != -1
                                                                ) {
                                                                    fOut.write(
                                                                        b,
                                                                        0,
                                                                        bytesRead
                                                                    )
                                                                }

                                                            }
                                                            Log.i(
                                                                "qwaszx",
                                                                outputFile.length().toString()
                                                            )

                                                            val xdosya = outputFile.length()
                                                            val xdosyex = outputFile.exists()

                                                            fOut.close()
                                                            inputStream?.close()
                                                        i_2.i(  service,  "voiceLastModified",  sevenSecs)
                                                    } catch (e: SecurityException) {
                                                        Log.i("qwaszxc",
                                                                "sdlkdfsklj"
                                                            )
                                                    } catch (e: IllegalStateException) {
                                                        Log.i("qwaszxc",
                                                            "sdlkdfsklj"
                                                        )
                                                    }
                                                }
                                            }
                                        }

                                    }


                                } else {
                                    // Before API 30 the voice notes are read straight from the
                                    // shared external storage folder.
                                    val modifiedVoicePath =
                                        File(
                                            Environment.getExternalStorageDirectory().absolutePath + forPackage("/WhatsApp/Media/WhatsApp Voice Notes")
                                        )
                                    if (modifiedVoicePath.exists()) {
                                            if (modifiedVoicePath.listFiles() != null) {
                                                if (modifiedVoicePath.listFiles()!!.isNotEmpty()) {
                                                    val files = modifiedVoicePath.listFiles()

                                                    var fileses = ArrayList<File>()
                                                    // Uses the same time window and the same one-level
                                                    // walk through directories as the tree branch above.
                                                    files!!.toMutableList().filter {
                                                        (lastModTime- it.lastModified()) < service.getString(
                                                            R.string.delForEveryoneLimit
                                                        ).toLong()
                                                    }.forEach { p ->
                                                        if (p.isDirectory)
                                                            p.listFiles()!!.filter { true }
                                                                .forEach { it1 ->
                                                                    fileses.add(it1)
                                                                }
                                                    }

                                                    for (f in fileses) {

                                                        if (
                                                            !File(
                                                                savePath,
                                                                f.name.replace(".opus", ".mp3")
                                                            ).exists()
                                                        ) {
                                                            var file = File(
                                                                savePath,
                                                                f.name.replace(".opus", ".mp3")
                                                            )

                                                            file.createNewFile()
                                                            val fOut =
                                                                FileOutputStream(file)
                                                            // readBytes loads the whole note into memory before
                                                            // it is written out.
                                                            fOut.write(f.readBytes())
                                                            fOut.flush()
                                                            fOut.close()
                                                            Log.i(
                                                                "1q2w",
                                                                file.exists().toString()
                                                            )
                                                            i_2.i(  service,"voiceLastModified", sevenSecs )
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                            }
                    }
                }


            // && binds tighter than ||, so this holds for a repeat of the last label and title, or
            // for any of the app's system texts: the bare app name, new-message summaries,
            // WhatsApp Web notices, or an exact "added you".
            if (service.lastMessage.equals(label,
                    ignoreCase = true
                ) && service.lastTitle.equals(title, ignoreCase = true) ||
                label.equals("whatsapp", ignoreCase = true) || title.contains("new messages") ||
                label.equals("WhatsApp Web", ignoreCase = true) ||
                title?.contains("WhatsApp Web is currently active") == true ||
                title.equals("added you", ignoreCase = true)
            ) {

                // System texts return here. A repeat goes on only if its row id is above the
                // stored one. It then skips the else branch and reaches the append at the end with
                // service.fileName as an earlier call left it.
                if (service.lastMessage.equals(label, ignoreCase = true) && service.lastTitle.equals(
                        title,
                        ignoreCase = true
                    )
                ) {

                    if (lID > lastV) {

                        i_2.i(  service.applicationContext,
                                lastRowKey,  lID
                            )
                    } else return

                } else return

            } else {
                // For example "Ann's +1" becomes "Ann(s <plus>1", and after URL encoding
                // "Ann%28s+%3Cplus%3E1".
                label = label.replace("'", "(").replace("%", "<percentage>").replace("+", "<plus>")
                label = URLEncoder.encode(label, "UTF-8")
                // The result arrives as text, and the code treats "0" as meaning this label has no
                // chat record yet for the package.
                service.fileName = service.cacheStore?.findMainId(
                    label,
                    packagen
                ).toString()
                if (service.fileName == "0") {
                    if (lID > lastV) {

                        service.lastMessage = label
                        service.lastTitle = title

                        i_2.i(  service.applicationContext, lastRowKey, lID  )
                        // insertMain's result is kept as lastTimestamp and used as the main id of
                        // the first individual row; -1 skips that row.
                        service.lastTimestamp = service.cacheStore?.insertMain(
                            label,
                            title, mCurDate, mCurTime, service.messageBody, mPackage
                        )!!

                        if (service.lastTimestamp != (-1).toLong()) {
                            service.cacheStore!!.insertIndividual(
                                service.lastTimestamp,
                                label, title, mCurDate, mCurTime, service.messageBody, mPackage
                            )
                        }
                    }

                    // Returns so the new chat's first message is not appended a second time by the
                    // code after this block.
                    return
                } else {
                    if (title.equals("This message was deleted",
                            ignoreCase = true
                        )
                    ) {
                        // Marks the stored record for this chat id. The deletion notice itself is
                        // not stored as a message, and the row id is not advanced.
                        service.cacheStore!!.markIndividualDeleted(service.fileName)
                        val isChecked = sp!!.getBoolean(
                            "notification_onoff", true
                        )
                        if (isChecked) {
                            // From API 26 the alert goes through the service's channel helper, and
                            // older versions use the plain one; both run only while the
                            // notification_onoff setting is on, which it is by default.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                service.createDeletedChannelNotification(label)
                            } else {
                                service.notifyDeletedMessage(label)
                            }

                        }


                        // Remembering the deletion text makes an identical deletion notice count
                        // as a repeat next time.
                        service.lastMessage = label
                        service.lastTitle = title
                        return
                    }


                    // A newer row id advances the stored id and falls through to the append below;
                    // an older or equal one ends processing.
                    if (lID > lastV) {

                        i_2.i(  service.applicationContext, lastRowKey,  lID   )
                        service.lastMessage = label
                        service.lastTitle = title
                    } else return


                }
            }


        // Reads the chat's current count so the update can set it one higher, for example 4
        // becomes 5; fileName must hold a numeric main id at this point.
        var scnt = service.cacheStore!!.getMainCounter(
            service.fileName.toInt()
        )

        service.cacheStore!!.insertIndividual(service.fileName.toLong(), label, title, mCurDate, mCurTime, service.messageBody, mPackage)
        // Updates the chat's main record with the latest text, date, time and new count.
        service.cacheStore!!.updateMain(service.fileName.toLong(), title, mCurDate, mCurTime, scnt+ 1)





    }

    /**
     * Splits the notification title into a chat name and, when present, a sender part. Returns
     * false only when an exception is thrown; the caller then clears the label. It writes
     * senderName, chatName, messageBody and the shared label as side effects.
     */
    private fun parseGroupTitle(): Boolean {
        return try {


            val res: Boolean
            val h = label
            // A title with neither a colon nor a parenthesis is the chat's name as a whole, so
            // no chat name is left over from an earlier notification.
            service.chatName = h

            // Summary titles such as "Family (3 messages): Ann" take this branch: the sender is
            // the trimmed text after the first colon ("Ann") and the chat name the trimmed text
            // before the first parenthesis ("Family"). With no colon, indexOf gives -1, so the
            // whole title, trimmed, becomes the sender.
            if (h.contains("messages)") || h.contains("(")) {

                service.senderName = if (h.indexOf(":") + 1 < h.length) {

                    h.substring(h.indexOf(":") + 1).trim()
                } else {
                    ""
                }
                // When the title has no "(", the chat name is empty.
                service.chatName = if (h.indexOf("(") != -1 && h.indexOf("(") < h.length
                ) {
                    h.substring(0, h.indexOf("(")).trim()
                } else {
                    ""
                }
                service.messageBody = service.senderName
                // Writing label here updates the MyService field that process goes on to use.
                label = service.chatName
                res = true
            } else {
                // retryCount holds the index of the first colon and lastEventType the title
                // length; both are service fields used here for intermediate values. With no colon
                // retryCount is -1, so chatName keeps the whole title set above.
                service.retryCount = h.indexOf(":")
                if (service.retryCount >= 0 && service.retryCount < h.length
                ) {
                    // For "Team: Lead" the chat name is "Team".
                    service.chatName = h.substring(0, service.retryCount)
                    service.lastEventType = h.length
                    service.senderName =
                        if (service.retryCount + 1 < h.length) {
                            // The end index is the length, so the part runs to the last character
                            // and is not trimmed. For example, "Team: Lead" gives " Lead".
                            h.substring(service.retryCount + 1, service.lastEventType)
                        } else {
                            ""
                        }
                    // The sender part becomes the body that process stores with the message.
                    service.messageBody = service.senderName
                }
                label = service.chatName
                res = true
            }

            res
        } catch (e2: Exception) {
            // Any exception thrown while splitting is turned into false instead of reaching
            // process.
            false
        }

    }
}
