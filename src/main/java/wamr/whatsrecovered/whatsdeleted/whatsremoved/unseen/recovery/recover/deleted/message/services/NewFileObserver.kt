/*
 * A started, unbindable service that watches four fixed image and video folders under external
 * storage, one per media type for each of the two packages, plus the MediaStore images URI, which
 * it only logs. A delete in a watched folder posts a notification whose title is MyService's
 * business or personal label followed by " deleted a media ". The label is chosen by whether the
 * folder path contains "WhatsApp Business". onCreate builds the observers and starts them last;
 * onDestroy stops them and unregisters the content observer.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileObserver
import android.os.Handler
import android.os.IBinder
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log

import java.net.URLDecoder
import java.util.regex.Pattern

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R

class NewFileObserver : Service() {

    /**
     * Null until onCreate; onCreate assigns all four, which the non-null assertions in onDestroy
     * rely on.
     */
    private var personalImagesObserver: WhatsAppFileObserver? = null
    private var personalVideoObserver: WhatsAppFileObserver? = null
    private var businessImagesObserver: WhatsAppFileObserver? = null
    private var businessVideoObserver: WhatsAppFileObserver? = null
    private var mediaContentObserver: MediaContentObserver? = null


    private val channelId = "FileChangeChannel"

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("servicerunning","observer oncreate")

        // Watching WhatsApp Business folder
        businessImagesObserver = WhatsAppFileObserver(
            Environment.getExternalStorageDirectory().absolutePath +
                    "/Android/Media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images"
        )
        businessVideoObserver = WhatsAppFileObserver(
            Environment.getExternalStorageDirectory().absolutePath +
                    "/Android/Media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video"
        )

        // Watching personal WhatsApp folder
        personalImagesObserver = WhatsAppFileObserver(
            Environment.getExternalStorageDirectory().absolutePath +
                    "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Images"
        )
        personalVideoObserver = WhatsAppFileObserver(
            Environment.getExternalStorageDirectory().absolutePath +
                    "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Video"
        )
        Log.d("FileSyncService", "Service Created")

        // Register a ContentObserver
        val resolver = applicationContext.contentResolver
        // The no-argument Handler binds to the calling thread's looper. Since onCreate runs on the
        // main thread, onChange is delivered there.
        val observer = MediaContentObserver(Handler())
        // With notifyForDescendants set to true, changes to any individual image URI under the
        // collection also trigger onChange.
        resolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
        mediaContentObserver = observer

        personalImagesObserver?.startWatching()
        personalVideoObserver?.startWatching()
        businessImagesObserver?.startWatching()
        businessVideoObserver?.startWatching()
    }

    inner class MediaContentObserver(handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            Log.d("MediaObserver", "Media content changed: $uri")
        }
    }

    override fun onDestroy() {
        personalImagesObserver!!.stopWatching()
        personalVideoObserver!!.stopWatching()
        businessImagesObserver!!.stopWatching()
        businessVideoObserver!!.stopWatching()
        mediaContentObserver?.let { applicationContext.contentResolver.unregisterContentObserver(it) }
        super.onDestroy()
        Log.d("FileSyncService", "Service Destroyed")
    }

    inner class WhatsAppFileObserver(private val folderPath: String) :
        FileObserver(folderPath, FileObserver.ALL_EVENTS) {

        /**
         * path is a name relative to folderPath; events with no path are skipped.
         */
        override fun onEvent(event: Int, path: String?) {
            if (path == null) return

            val eventString = event.toString()
            Log.d("eventCheck", eventString)

            when (event) {
                // Only deletions lead to action; every other event is just logged above.
                FileObserver.DELETE, FileObserver.DELETE_SELF -> {
                    Log.d("FileObserver", "File deleted: $path")
                    // msg sh krna h deleted
                    val body: String = if(folderPath!= null &&
                        folderPath.contains("WhatsApp Business"))
                    {
                        // For example, with businessLabel "Shop", the body is "Shop deleted a
                        // media ".
                        MyService.businessLabel + " deleted a media "
                    }
                    else{
                        MyService.personalLabel + " deleted a media "
                    }

                    showNotification(body)

                }
            }
        }
    }

    /**
     * Uses the same escape and decode steps as MyService, so the placeholders <percentage> and
     * <plus> survive URL decoding.
     */
    fun showNotification(cbody:String?) {
        val encodedUrl = cbody?.replace(Pattern.compile("%(?![0-9a-fA-F]{2})").toRegex(), "%25") ?: ""
        val decodedUrl = URLDecoder.decode(encodedUrl, "UTF-8")

        val replacedUrl = decodedUrl
            .replace("<percentage>", "%")
            .replace("<plus>", "+")

        val notificationContentText = "Click here to see deleted media."

        // Create an Intent to open the MainActivity
        val openMainActivityIntent = Intent(this.applicationContext, MainActivity::class.java)

        // The threshold here is API 30, while MyService uses 31.
        val flags =
            if (Build.VERSION.SDK_INT >= 30) {
                PendingIntent.FLAG_IMMUTABLE
            } else 0

        //Build channel
        val id = channelId
        val name = "My Channel Name"
        val description = "My Channel Description"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // Default importance on "FileChangeChannel", separate from MyService's high-importance
        // channel.
        val channel = NotificationChannel(id, name, importance)
        channel.description = description
        // Request code 1 and an intent with no extras, so every notification's tap opens
        // MainActivity the same way.
        val notificationContentIntent = PendingIntent.getActivity(
            this.applicationContext,
            1,
            openMainActivityIntent,
            flags
        )

        val notification = Notification.Builder(
            this.applicationContext, id
        ).setContentText(notificationContentText).setContentTitle(replacedUrl)
            .setContentIntent(notificationContentIntent)
            .addAction(R.drawable.logo_splash, replacedUrl, notificationContentIntent)
            .setChannelId(
                id
            ).setSmallIcon(R.drawable.logo_splash).setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setPriority(Notification.PRIORITY_HIGH).setAutoCancel(true).build()

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //Create Notification Channel
        notificationManager.createNotificationChannel(channel)
        // Id 1 is shared with MyService. Deleting five files in a row leaves one notification,
        // titled for the last deletion.
        notificationManager.notify(1, notification)

    }
}
