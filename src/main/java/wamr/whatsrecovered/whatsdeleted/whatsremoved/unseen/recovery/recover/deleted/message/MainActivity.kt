/*
 * Runs the main screen of a media-recovery app. It builds its view bindings by hand, wires the
 * bottom tabs, the pager and a hidden side drawer, and shows an exit dialog when back is pressed.
 * Companion helpers put an interstitial ad in front of navigation unless the "purchase" preference
 * is set, and a pair of native ads is placed in turn into the banner on a timer kept in
 * preferences. recoverPhotos and recoverVideos scan the app's private Media folder on an IO
 * coroutine and check each cached file against the WhatsApp and WhatsApp Business media folders:
 * files the messenger no longer has are moved into the shared outputDir, and cached copies it
 * still has are deleted once they pass an age limit. Both scans read outputDir when they are
 * called, and attachBaseContext runs OutputDirectoryTask before it starts recoverPhotos.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message

import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.provider.DocumentsContract
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlinx.coroutines.launch
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.MediaClickListener
import app.chats.ChatsFragment
import app.consent.PreferenceStore
import app.databinding.ContentMainBinding
import app.databinding.CustomDrawerBinding
import app.databinding.ExitDialogBinding
import app.databinding.ProLayoutBinding
import app.listeners.ActivityClickListener
import app.listeners.ActivityNavClickListener
import app.listeners.AdEventListener
import app.listeners.DarkModeListener
import app.listeners.DismissAndExitListener
import app.listeners.MultiActionClickListener
import app.listeners.DrawerToggleListener
import app.listeners.ClickHandler
import app.listeners.HomePagerAdapter
import app.listeners.MainNavListener
import app.listeners.MultiActionClickListener2
import app.listeners.NavigationClickListener
import app.listeners.RateDialogClickListener
import app.listeners.RateOrFeedbackListener
import app.listeners.RatingChangeListener
import app.listeners.SortOptionsClickListener
import app.listeners.SwitchClickListener
import app.listeners.ToggleClickListener
import app.ui.ActionClickListener
import app.viewbinding.MainBinding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.aj
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.internal.ads.lf
import com.google.android.gms.ads.AdLoader
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.gms.ads.AdRequest
import storage.db.RecoveryDatabase
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CoroutineScope
import androidx.documentfile.provider.DocumentFile

/**
 * Lifetime state: drawerLayout and drawerOpen track the hand-made side drawer, and progressDialog
 * is built in onCreate. The companion holds ad state and the recovery output folder, which persist
 * beyond any one instance.
 */
class MainActivity : AppCompatActivity() {
    lateinit var binding: MainBinding
    var pendingCount = 0
    lateinit var drawerToggle: ActionBarDrawerToggle
    @JvmField var drawerOpen = false
    /**
     * Holds the custom_drawer view found in onCreate. It is null until then, so closeDrawer called
     * earlier only changes drawerOpen.
     */
    @JvmField var drawerLayout: ConstraintLayout? = null

    init {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}
    }

    /**
     * Built during construction with this activity, then attached to the bottom tabs in onCreate.
     */
    val navListener: MainNavListener = MainNavListener(this)

    companion object {
        // Destination for recovered media, shared by both scans. Each scan reads it once at its
        // start, so a value set later does not affect a scan already running.
        @JvmField var outputDir: File? = null
        // The last loaded interstitial. While it is non-null, showInterstitialThenOpen neither
        // loads another ad nor starts its intent.
        @JvmField var interstitialAd: InterstitialAd? = null
        // Assigned in showAdThenStart just before it logs. Reading it before any such assignment
        // throws UninitializedPropertyAccessException.
        lateinit var analytics: FirebaseAnalytics
        // Full-screen dialog shown while an interstitial loads. The load callbacks here dismiss it
        // only when the load fails.
        @JvmField var adLoadingDialog: Dialog? = null


        // Shows an interstitial before starting intent, or starts the intent at once for
        // purchasers. With no ad held, it shows the loading dialog and requests an ad. On failure
        // the dialog is dismissed and the intent is started. On success the ad is shown, and
        // InterstitialAdCallback receives the activity and the intent. A null intent means nothing
        // is started on the failure path.
        fun showInterstitialThenOpen(activity: Activity, intent: Intent?) {
            if (!PreferenceStore.getInstance(activity).getBoolean("purchase", false)) {
                if (interstitialAd == null) {
                    Log.d("main_interstitial_t", "Ad loaded requested")
                    adLoadingDialog = Dialog(activity).apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                    }
                    adLoadingDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    adLoadingDialog?.setContentView(R.layout.ad_loading_dialog_language)
                    adLoadingDialog?.window?.apply {
                        setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT
                        )
                        // This white background replaces the transparent one set above, so the
                        // match-parent dialog covers the screen in white.
                        setBackgroundDrawable(ColorDrawable(Color.WHITE))
                    }

                    // Showing a dialog for a finishing activity fails with a bad window token, so
                    // the dialog is skipped in that case while the ad load still goes ahead.
                    if (!activity.isFinishing) {
                        adLoadingDialog?.show()
                    }
                    // Copies captured by the callback object, which runs later when the load
                    // completes.
                    val parentActivity = activity
                    val nextIntent = intent
                    InterstitialAd.load(
                        activity,
                        App.nativeAdUnitId,
                        AdRequest.Builder().build(),
                        object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                adLoadingDialog?.let {
                                    // The dialog is dismissed only while it is showing and the
                                    // activity is alive, so no dismiss reaches a window that is
                                    // already gone.
                                    if (it.isShowing && !parentActivity.isFinishing) {
                                        it.dismiss()
                                    }
                                }

                                if (nextIntent != null && parentActivity is WelcomeScreenActivity || nextIntent != null) {
                                    parentActivity.startActivity(nextIntent)
                                }
                            }

                            override fun onAdLoaded(loadedAd: InterstitialAd) {
                                Log.d("main_interstitial_t", "Ad loaded.")
                                // The flag is raised before show(), so other code reading
                                // App.isFullscreenAdShowing sees the ad as on screen from this
                                // point.
                                App.isFullscreenAdShowing = true
                                interstitialAd = loadedAd
                                loadedAd.show(parentActivity)
                                // The content callback is set after show() has been called on the
                                // stored ad. It receives the target activity and the intent.
                                interstitialAd?.setFullScreenContentCallback(InterstitialAdCallback(parentActivity, nextIntent))
                            }
                        }
                    )
                }
            } else {
                // Purchasers skip ads entirely.
                intent?.let { activity.startActivity(it) }
            }
        }



        // Timer gate for interstitials. For non-purchasers it tries an ad only when
        // i_2.f(activity) is true, more than App.splashTimeout ms have passed since "stored_time",
        // and aj.B has reached App.maxAdRetries. Every other path starts the intent directly.
        // Example: stored_time 10000, now 15000 and splashTimeout 3000 give elapsed 5000, which
        // passes the threshold.
        fun showAdThenStart(activity: Activity, intent: Intent?) {

            if (!PreferenceStore.getInstance(activity).getBoolean("purchase", false)) {

                if (com.google.android.gms.internal.ads.i_2.f(activity)) {
                    // A missing key yields 0, which makes elapsedTime the whole epoch time, so the
                    // timeout check passes.
                    var storedTime =
                        PreferenceStore.getInstance(activity).preferences.getLong("stored_time", 0L)

                    // A Long never equals an Int, so this check always passes
                    if (!storedTime.equals(0)) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val elapsedTime = currentTimeMillis - storedTime
                        val threshold = App.splashTimeout.toLong()

                        if (elapsedTime > threshold) {
                            // Reaching the retry count resets aj.B to 0. For example, with
                            // App.maxAdRetries 3, an aj.B of 3 or more takes the ad path and the
                            // count starts again from 0.
                            if (aj.B >= App.maxAdRetries) {
                                aj.B = 0
                                // With no ad held, control passes to showInterstitialThenOpen,
                                // which loads and shows one. With an ad held, this logs a timer_ad
                                // analytics event and starts the intent without showing the ad.
                                if (interstitialAd == null) {
                                    showInterstitialThenOpen(activity, intent)
                                } else {
                                    analytics = FirebaseAnalytics.getInstance(activity)
                                    val bundle = Bundle()
                                    bundle.putString("timer_ad", "timer Add Not Ready")
                                    analytics.logEvent("timer_ad", bundle)


                                    intent?.let {
                                        activity.startActivity(it)
                                    }


                                }
                            } else {
                                // Retry count not reached yet: go straight on.
                                intent?.let {
                                    activity.startActivity(it)
                                }
                            }

                        } else {

                            // Still inside the timeout window: no ad.
                            intent?.let {
                                activity.startActivity(it)
                            }
                        }
                    } else {
                        intent?.let {
                            activity.startActivity(it)
                        }
                    }
                } else {
                    intent?.let {
                        activity.startActivity(it)
                    }
                }

            } else {
                intent?.let { activity.startActivity(it) }
            }
        }

        // Scans filesDir/Media for cached images on an IO coroutine. Each name, minus a leading
        // "b", is looked up in the WhatsApp Images and WhatsApp Business Images folders. When
        // neither folder has it, the cached file is copied into outputDir and then deleted. When
        // one still has it, the cached copy is deleted once it is older than the
        // delForEveryoneLimit string, parsed as milliseconds. Nothing happens unless a non-empty
        // "Path" is saved in the "wamr" preferences.
        fun recoverPhotos(ac: Activity) {
            val outPutMediaDir = Companion.outputDir

            CoroutineScope(Dispatchers.IO).launch {

                val folder = File(ac.filesDir, "Media")
                // listFiles returns null when the folder is missing or unreadable; the null check
                // below skips that case.
                val files = folder.listFiles()

                val perms = ac.getSharedPreferences("wamr", Context.MODE_PRIVATE)

                val uriFolder: String? = perms.getString("Path", "")
                // The empty default means no folder tree has been chosen, so the scan runs only
                // once a value has been saved.
                if (uriFolder != "") {

                    DocumentFile.fromTreeUri(
                        ac, Uri.parse(uriFolder)
                    )

                    // One timestamp serves the whole pass, so every file's age is measured against
                    // the same instant.
                    val now = System.currentTimeMillis()
                    if (files != null) {
                        for (file in files) {
                            // Matching is case sensitive, so a name ending in .JPG is not treated
                            // as an image.
                            if (file.name.endsWith(".jpg") || file.name.endsWith(".jpeg") || file.name.endsWith(
                                    ".png"
                                ) || file.name.endsWith(".gif")
                            ) {

                                // A leading "b" is dropped before the lookup. Example:
                                // "bIMG-1.jpg" is looked up as "IMG-1.jpg", while "IMG-2.jpg" is
                                // used as is. Any name starting with a lowercase b loses that
                                // letter.
                                var dp = file.name.takeIf { !it.startsWith("b") }

                                if (dp == null) {
                                    dp = file.name.takeLast(file.name.length - 1)
                                }

                                // Absolute paths into primary shared storage. The standard app's
                                // folder is checked first, then the Business app's.
                                var check =
                                    File(
                                        "/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images",
                                        dp
                                    ).exists()

                                if (!check) {
                                    val wa2 =

                                        File(
                                            "/storage/emulated/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images",
                                            dp
                                        )
                                    check = wa2.exists()
                                }


                                if (!check) {
                                    // Gone from WhatsApp's media folders: move the cached copy out
                                    outPutMediaDir?.mkdirs()
                                    // The file is checked again because the directory listing was
                                    // taken before the loop reached it.
                                    if (file.exists()) {
                                        // The recovered copy keeps the cached name, including any
                                        // leading "b". If that name already exists, createNewFile
                                        // leaves it alone and FileOutputStream truncates it, so
                                        // the file is overwritten.
                                        val destination = File(outPutMediaDir, file.name)


                                        val inputContentResolver = ac.contentResolver
                                        val inputUri = Uri.fromFile(file)
                                        // The stream is opened here in the scanning coroutine and
                                        // closed in the nested one, which owns it from then on.
                                        val inputStream: InputStream? =
                                            inputContentResolver.openInputStream(inputUri)
                                        // Each copy runs in its own IO coroutine. The scan loop
                                        // moves on without waiting, so several copies can be in
                                        // flight at once.
                                        CoroutineScope(Dispatchers.IO).launch {
                                            // runCatching swallows any I/O failure. Because
                                            // file.delete() comes last inside it, a failed copy
                                            // leaves the cached file in place for the next scan.
                                            runCatching {
                                                destination.createNewFile()
                                                val fileOutputStream =
                                                    FileOutputStream(
                                                        destination
                                                    )
                                                try {
                                                    // Copies in 1 KB chunks. Each write uses the count
                                                    // actually read, so a final partial chunk is written
                                                    // without padding.
                                                    val buffer = ByteArray(1024)
                                                    var read: Int
                                                    if (inputStream != null) {
                                                        while ((inputStream.read(buffer)
                                                                .also { read = it }) != -1
                                                        ) {
                                                            fileOutputStream.write(buffer, 0, read)
                                                        }
                                                    }
                                                } finally {
                                                    // Closing both streams in finally releases the
                                                    // handles even when a read or write throws.
                                                    fileOutputStream.close()
                                                    inputStream?.close()
                                                }
                                                Log.i(
                                                    "--12121212",
                                                    "added in media folder " + file.name
                                                )
                                                file.delete()
                                            }
                                        }

                                    }
                                } else {
                                    // The messenger still has this file, so the cached copy is
                                    // dropped once its age passes the limit. Example: with a limit
                                    // string of 86400000, a file last modified 25 hours ago gives
                                    // 90000000 > 86400000 and is deleted; at 23 hours it stays.
                                    if ((now - file.lastModified()) > (ac.getString(R.string.delForEveryoneLimit)).toLong()) {
                                        file.delete()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Same scan as recoverPhotos, but for .mp4, .avi and .mkv files checked against the
        // WhatsApp Video folders. It runs only on Android 11 (API 30) or later. Unlike the photo
        // scan, each copy runs inline in the scanning coroutine, and any exception is caught and
        // ignored per file so the loop continues.
        fun recoverVideos(s: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val outPutMediaDir = outputDir
                CoroutineScope(Dispatchers.IO).launch {

                    val folder = File(s.filesDir, "Media")
                    val files = folder.listFiles()

                    val perms = s.getSharedPreferences("wamr", Context.MODE_PRIVATE)

                    val uriFolder: String? = perms.getString("Path", "")
                    if (uriFolder != "") {

                        DocumentFile.fromTreeUri(
                            s, Uri.parse(uriFolder)
                        )

                        val now = System.currentTimeMillis()

                        if (files != null) {
                            for (file in files) {
                                if (file.name.endsWith(".mp4") ||
                                    file.name.endsWith(".avi") ||
                                    file.name.endsWith(".mkv")
                                ) {

                                    var dp = file.name.takeIf { !it.startsWith("b") }

                                    if (dp == null) {
                                        dp = file.name.takeLast(file.name.length - 1)
                                    }

                                    var check =
                                        File(
                                            "/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video",
                                            dp
                                        ).exists()

                                    if (!check) {
                                        val wa2 = File(
                                            "/storage/emulated/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video",
                                            dp
                                        )
                                        check = wa2.exists()
                                    }

                                    // Logs each candidate with c:1 when a messenger copy exists
                                    // and c:0 when it does not.
                                    Log.i("12qwer", file.name + " c:" + (if (check) 1 else 0))
                                    if (!check) {
                                        // Gone from WhatsApp's media folders: move the cached copy out
                                        outPutMediaDir?.mkdirs()
                                        try {

                                            // canRead is checked as well, so unreadable cache
                                            // files stay where they are.
                                            if (file.exists() && file.canRead()) {
                                                val destination = File(outPutMediaDir, file.name)

                                                val inputContentResolver = s.contentResolver
                                                val inputUri = Uri.fromFile(file)
                                                val inputStream =
                                                    inputContentResolver.openInputStream(inputUri)
                                                destination.createNewFile()
                                                val fileOutputStream =
                                                    FileOutputStream(destination)
                                                try {
                                                    val buffer = ByteArray(1024)
                                                    var read: Int
                                                    if (inputStream != null) {
                                                        while ((inputStream.read(buffer)
                                                                .also { read = it }) != -1
                                                        ) {
                                                            fileOutputStream.write(buffer, 0, read)
                                                        }
                                                    }
                                                } finally {
                                                    fileOutputStream.close()
                                                    inputStream?.close()
                                                }

                                                Log.i(
                                                    "--12121212",
                                                    "added in media folder " + file.name
                                                )
                                                // Reached only when both streams closed without an
                                                // exception, since any exception jumps to the catch
                                                // and skips the delete.
                                                file.delete()

                                            }
                                        } catch (e: Exception) {
                                        }
                                    } else {
                                        if ((now - file.lastModified()) > (s.getString(R.string.delForEveryoneLimit)).toLong()) {
                                            file.delete()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


            }
        }

    }

    /**
     * Starts loading a native ad for non-purchasers when more than App.adLoadTimeout ms have
     * passed since "stored_time_for_native"; showNativeAd stamps that key each time it places an
     * ad. App.adLoading is set before the request, so later calls start no second load, and this
     * method does not clear it. MediaClickListener receives loaded ads and AdEventListener
     * receives load events.
     */
    fun loadNativeAdIfDue(activity: MainActivity) {

        if (!PreferenceStore.getInstance(activity).getBoolean("purchase", false)) {

            var storedTime =
                PreferenceStore.getInstance(activity).preferences.getLong("stored_time_for_native", 0L)

            // A Long never equals an Int, so this check always passes
            if (!storedTime.equals(0)) {
                val currentTimeMillis = System.currentTimeMillis()
                val elapsedTime = currentTimeMillis - storedTime
                val threshold = App.adLoadTimeout.toLong()


                if (elapsedTime > threshold) {
                    if (!App.adLoading) {
                        App.adLoading = true
                        Log.d("wsxzaqedc", "Ready to load 1232")
                        val builder = AdLoader.Builder(activity, App.bannerAdUnitId)

                        builder.forNativeAd(MediaClickListener(this))
                        builder.withAdListener(AdEventListener(activity))

                        // RemoteException is caught only around the options call. A failure there
                        // is logged and the load still proceeds.
                        try {
                            builder.withNativeAdOptions(
                                NativeAdOptions.Builder().build()
                            )
                        } catch (e: RemoteException) {
                            Log.w("Ads", "Failed to specify native ad options", e)
                        }


                        builder.build().loadAd(
                            AdRequest.Builder().build()
                        )
                    }

                }
            }

        }
    }


    /**
     * Places one of two native ads into the banner when i_2.f(this) is true. If aj.A is 1, it
     * shows aj.y and sets aj.A to 2; any other value shows aj.z_2 and sets aj.A to 1. Each
     * placement clears the banner first and stamps "stored_time_for_native" for loadNativeAdIfDue.
     * A null ad only logs and leaves aj.A unchanged, so the same slot is tried next time. When
     * i_2.f is false, the banner is hidden.
     */
    fun showNativeAd() {
        val context = this

        if (com.google.android.gms.internal.ads.i_2.f(context)) {
            // Alternate between the two preloaded native ads
            if (aj.A == 1) {
                if (aj.y != null) {
                    // Inflated without a parent, so the banner, emptied by removeAllViews, becomes
                    // its only parent.
                    val nativeAdView = layoutInflater.inflate(R.layout.small_native, null) as NativeAdView
                    aj.r(
                        aj.y!!,
                        nativeAdView
                    )
                    ((binding.appBarMain as lf).q as ContentMainBinding).banner?.removeAllViews()
                    ((binding.appBarMain as lf).q as ContentMainBinding).banner?.addView(nativeAdView)
                    aj.A = 2
                    PreferenceStore.getInstance(context).putLong2("stored_time_for_native", System.currentTimeMillis())

                } else {
                    Log.d("wsxzaqedc", "nativeAd1 is null 1209")
                }
            } else {
                if (aj.z_2 != null) {
                    val nativeAdView = layoutInflater.inflate(R.layout.small_native, null) as NativeAdView
                    aj.r(
                        aj.z_2!!,
                        nativeAdView
                    )
                    ((binding.appBarMain as lf).q as ContentMainBinding).banner?.removeAllViews()
                    ((binding.appBarMain as lf).q as ContentMainBinding).banner?.addView(nativeAdView)

                    aj.A = 1
                    PreferenceStore.getInstance(context).putLong2("stored_time_for_native", System.currentTimeMillis())


                } else {

                    Log.d("wsxzaqedc", "nativeAd2 is null 1228")
                }
            }

        } else {
            ((binding.appBarMain as lf).q as ContentMainBinding).banner.setVisibility(View.GONE)
        }
    }


    /**
     * Handles the folder-tree picker (request 123) and update-flow results (request 1). A picked
     * tree first gets persistable read and write permission. It is then accepted only if its path
     * ends in Android/media, and is passed to i_2.i with the key "Path". Any other folder shows a
     * toast and reopens the picker, which repeats until the right folder is chosen or the user
     * cancels.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 123 && data != null) {
            val treeUri = data.data
            Log.d("qwasqwas", treeUri.toString())

            // Persisting the grant keeps access to the tree across process and device restarts,
            // instead of only for this result.
            contentResolver.takePersistableUriPermission(
                treeUri!!,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            Log.d("12qwaszx", treeUri.path.toString())
            // Uri.path is the decoded path. A tree for the right folder reads like
            // /tree/primary:Android/media and passes, while /tree/primary:Download fails.
            if (treeUri.path.toString().endsWith("Android/media")) {

                com.google.android.gms.internal.ads.i_2.i(

                    this,
                    "Path",
                    treeUri.toString()
                )

            } else {
                Toast.makeText(this, "Wrong path selected.\nSelect 'Android/media' Folder", Toast.LENGTH_LONG)
                    .show()
                val actionOpenDocumentTree: String =
                "android.intent.action.OPEN_DOCUMENT_TREE"
                val intent = Intent(actionOpenDocumentTree)
                // The initial-location extra is added only on Android 11 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    intent.putExtra(
                        DocumentsContract.EXTRA_INITIAL_URI,
                        "primary%3AAndroid%2Fmedia"
                    )
                }
                startActivityForResult(intent, 123)
            }


        }



        // Request 1 is logged only when it fails; a successful result needs no handling here.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            Log.e("MY_APP", "Update flow failed! Result code: $resultCode")
        }

    }


    /**
     * Back never calls super, so it never finishes the activity directly. On the first pager page
     * with ChatsFragment in selection mode, it clears the selection of the first ChatsFragment
     * found and stops. In selection mode on that page with no such fragment, it also stops. In
     * every other case it hides the drawer and shows the exit dialog.
     */
    override fun onBackPressed() {

        if (ChatsFragment.selectionMode && ((binding.appBarMain as lf).q as ContentMainBinding).viewpager2.getCurrentItem() == 0) {
            for (frag in supportFragmentManager.fragments) {
                if (frag is ChatsFragment) {
                    frag.clearSelection()
                    return
                }
            }
            return
        }
        closeDrawer()

        exit()
    }

    /**
     * Records that the user has rated by setting "rating" in the "wamr" preferences, and exit()
     * reads the same flag to hide the stars. apply() writes asynchronously, so run() returns
     * before the value reaches disk.
     */
    class SaveRatingCoroutine(private val activity: MainActivity) {

        fun run() {
            val perms = activity.getSharedPreferences("wamr", Context.MODE_PRIVATE)
            perms.edit().putBoolean("rating", true).apply()

        }
    }

    /** Fails the same way view binding does when a required child view is absent. */
    private fun missingView(parent: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * Builds every binding by hand: each required view comes from aj.n, and a null result throws
     * through missingView with the resource name. A layout missing any of these IDs therefore
     * fails at startup rather than later. Lookups whose result is not kept only prove the view
     * exists. The rest of the method applies purchase state, prepares the progress dialog, wires
     * drawer and tab listeners, and restores the saved night mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        val appBarMainView = aj.n(view, R.id.app_bar_main) ?: missingView(view, R.id.app_bar_main)
        val contentMainView = aj.n(appBarMainView, R.id.content_main)
            ?: missingView(appBarMainView, R.id.content_main)
        val banner = aj.n(contentMainView, R.id.banner) as FrameLayout?
            ?: missingView(contentMainView, R.id.banner)
        aj.n(contentMainView, R.id.diamond_btn) as LottieAnimationView?
            ?: missingView(contentMainView, R.id.diamond_btn)
        val drawerBtn = aj.n(contentMainView, R.id.drawer_btn) as ImageView?
            ?: missingView(contentMainView, R.id.drawer_btn)
        val mainTitle = aj.n(contentMainView, R.id.mainTitle) as TextView?
            ?: missingView(contentMainView, R.id.mainTitle)
        val nativeAdView = aj.n(contentMainView, R.id.native_adView) as FrameLayout?
            ?: missingView(contentMainView, R.id.native_adView)
        val proLayout = aj.n(contentMainView, R.id.pro_layout) as ConstraintLayout?
            ?: missingView(contentMainView, R.id.pro_layout)
        val searchBtn = aj.n(contentMainView, R.id.searchBtn) as ImageView?
            ?: missingView(contentMainView, R.id.searchBtn)
        val tabs = aj.n(contentMainView, R.id.tabs) as BottomNavigationView?
            ?: missingView(contentMainView, R.id.tabs)
        aj.n(contentMainView, R.id.test_image) as ImageView?
            ?: missingView(contentMainView, R.id.test_image)
        aj.n(contentMainView, R.id.top_bar) as LinearLayout?
            ?: missingView(contentMainView, R.id.top_bar)
        aj.n(contentMainView, R.id.tv_pro) as TextView?
            ?: missingView(contentMainView, R.id.tv_pro)
        val viewpager2 = aj.n(contentMainView, R.id.viewpager2) as ViewPager2?
            ?: missingView(contentMainView, R.id.viewpager2)
        val contentMain = ContentMainBinding(
            banner, drawerBtn, mainTitle, nativeAdView,
            proLayout, searchBtn, tabs, viewpager2
        )
        // The app_bar_main view must be a CoordinatorLayout; any other type throws
        // ClassCastException here.
        val appBarMain = lf(appBarMainView as CoordinatorLayout, 5, contentMain)

        val customDrawerView = aj.n(view, R.id.custom_drawer) ?: missingView(view, R.id.custom_drawer)
        val darkmodeSwitch = aj.n(customDrawerView, R.id.darkmode_switch) as Switch?
            ?: missingView(customDrawerView, R.id.darkmode_switch)
        aj.n(customDrawerView, R.id.iv_darmode) as ImageView?
            ?: missingView(customDrawerView, R.id.iv_darmode)
        aj.n(customDrawerView, R.id.iv_exit) as ImageView?
            ?: missingView(customDrawerView, R.id.iv_exit)
        aj.n(customDrawerView, R.id.iv_language) as ImageView?
            ?: missingView(customDrawerView, R.id.iv_language)
        aj.n(customDrawerView, R.id.iv_privacy) as ImageView?
            ?: missingView(customDrawerView, R.id.iv_privacy)
        aj.n(customDrawerView, R.id.iv_rate) as ImageView?
            ?: missingView(customDrawerView, R.id.iv_rate)
        aj.n(customDrawerView, R.id.iv_remove) as ImageView?
            ?: missingView(customDrawerView, R.id.iv_remove)
        aj.n(customDrawerView, R.id.iv_share) as ImageView?
            ?: missingView(customDrawerView, R.id.iv_share)
        val layoutExit = aj.n(customDrawerView, R.id.layout_exit) as ConstraintLayout?
            ?: missingView(customDrawerView, R.id.layout_exit)
        val layoutPrivacypolicy = aj.n(customDrawerView, R.id.layout_privacypolicy) as ConstraintLayout?
            ?: missingView(customDrawerView, R.id.layout_privacypolicy)
        val layoutRate = aj.n(customDrawerView, R.id.layout_rate) as ConstraintLayout?
            ?: missingView(customDrawerView, R.id.layout_rate)
        val layoutRemove = aj.n(customDrawerView, R.id.layout_remove) as ConstraintLayout?
            ?: missingView(customDrawerView, R.id.layout_remove)
        val layoutShare = aj.n(customDrawerView, R.id.layout_share) as ConstraintLayout?
            ?: missingView(customDrawerView, R.id.layout_share)
        val proLayoutView = aj.n(customDrawerView, R.id.pro_layout)
            ?: missingView(customDrawerView, R.id.pro_layout)
        aj.n(proLayoutView, R.id.icon) as ImageView?
            ?: missingView(proLayoutView, R.id.icon)
        aj.n(proLayoutView, R.id.subscribe_now) as TextView?
            ?: missingView(proLayoutView, R.id.subscribe_now)
        // Throws ClassCastException if the pro_layout view is not a ConstraintLayout.
        val proLayoutRoot = proLayoutView as ConstraintLayout
        aj.n(proLayoutView, R.id.tv_des) as TextView?
            ?: missingView(proLayoutView, R.id.tv_des)
        aj.n(proLayoutView, R.id.tv_upgrade_to_premium) as TextView?
            ?: missingView(proLayoutView, R.id.tv_upgrade_to_premium)
        val drawerProLayout = ProLayoutBinding(proLayoutRoot)
        aj.n(customDrawerView, R.id.tv_about) as TextView?
            ?: missingView(customDrawerView, R.id.tv_about)
        aj.n(customDrawerView, R.id.tv_dark_mode) as TextView?
            ?: missingView(customDrawerView, R.id.tv_dark_mode)
        val tvDrawerCross = aj.n(customDrawerView, R.id.tv_drawer_cross) as ImageView?
            ?: missingView(customDrawerView, R.id.tv_drawer_cross)
        aj.n(customDrawerView, R.id.tv_exit) as TextView?
            ?: missingView(customDrawerView, R.id.tv_exit)
        aj.n(customDrawerView, R.id.tv_general_setting) as TextView?
            ?: missingView(customDrawerView, R.id.tv_general_setting)
        val tvIvLanguage = aj.n(customDrawerView, R.id.tv_iv_language) as TextView?
            ?: missingView(customDrawerView, R.id.tv_iv_language)
        aj.n(customDrawerView, R.id.tv_iv_privacy) as TextView?
            ?: missingView(customDrawerView, R.id.tv_iv_privacy)
        val tvIvRemove = aj.n(customDrawerView, R.id.tv_iv_remove) as TextView?
            ?: missingView(customDrawerView, R.id.tv_iv_remove)
        aj.n(customDrawerView, R.id.tv_rateus) as TextView?
            ?: missingView(customDrawerView, R.id.tv_rateus)
        aj.n(customDrawerView, R.id.tv_share) as TextView?
            ?: missingView(customDrawerView, R.id.tv_share)
        val dividerView = aj.n(customDrawerView, R.id.view)
            ?: missingView(customDrawerView, R.id.view)
        val customDrawer = CustomDrawerBinding(
            darkmodeSwitch, layoutExit, layoutPrivacypolicy,
            layoutRate, layoutRemove, layoutShare, drawerProLayout, tvDrawerCross,
            tvIvLanguage, tvIvRemove, dividerView
        )
        val rootLayout = view as ConstraintLayout
        binding = MainBinding(rootLayout, appBarMain, customDrawer)
        // Content must be set before the findViewById lookup of drawerLayout further down, or that
        // lookup would not find the drawer.
        setContentView(rootLayout)
        // Set to true while this activity exists; onDestroy sets it back to false.
        App.isPremium = true

        App.AppUtils.trackEventOnce(this, "HomeScreen_OncreateEvent")
        aj.m(this, "Main_Screen")

        // Non-purchasers get a native ad placed now; purchasers have the banner hidden.
        if (!(PreferenceStore.getInstance(this).getBoolean("purchase", false))) {
            showNativeAd()
        } else {
            ((binding.appBarMain as lf).q as ContentMainBinding).banner?.setVisibility(View.GONE)
        }

        // Launches OutputDirectoryTask on IO, in addition to the direct call made in
        // attachBaseContext.
        CoroutineScope(Dispatchers.IO).launch(block = OutputDirectoryTask(this, null) as suspend CoroutineScope.() -> Unit)


        // Created once here and reused. Back presses and outside taps cannot cancel it, so code
        // must close it, for example through dismissProgressDialog.
        progressDialog = Dialog(this)
        val progressView = layoutInflater.inflate(R.layout.progressbar, null, false)
        aj.n(progressView, R.id.export_dialog_progress_bar) as ProgressBar?
            ?: missingView(progressView, R.id.export_dialog_progress_bar)
        progressDialog.apply {
            setContentView(progressView as ConstraintLayout)
            setCancelable(false)
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        Log.d("Main123123", "Init")

        // The native_adView slot is hidden when the "wamr" preferences show a purchase or when
        // i_2.f(this) is false.
        if (getSharedPreferences("wamr", Context.MODE_PRIVATE).getBoolean("purchase", false)
            || !com.google.android.gms.internal.ads.i_2.f(this)
        ) {
            ((binding.appBarMain as lf).q as ContentMainBinding).nativeAdView.setVisibility(View.GONE)
        }

        ((binding.appBarMain as lf).q as ContentMainBinding).viewpager2.isUserInputEnabled = false


        RecoveryDatabase(this)

        // Looked up after setContentView, so it resolves to the drawer inside this layout.
        drawerLayout = findViewById(R.id.custom_drawer)

        drawerToggle = ActionBarDrawerToggle(this, null, 0, 0)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(drawerToggle.drawerArrowDrawable)




        binding.customDrawer.tvDrawerCross.setOnClickListener(MultiActionClickListener(0, this))

        // The drawer starts hidden: closeDrawer sets it to GONE and drawerOpen to false.
        closeDrawer()


        ((binding.appBarMain as lf).q as ContentMainBinding).drawerBtn.setOnClickListener(DrawerToggleListener(this))


        ((binding.appBarMain as lf).q as ContentMainBinding).tabs.setOnNavigationItemSelectedListener(navListener)

        // User swiping was turned off above, so the pager moves only when code sets its current
        // item.
        val adapter = HomePagerAdapter(this)
        ((binding.appBarMain as lf).q as ContentMainBinding).viewpager2.adapter = adapter

        // The premium banner is hidden for purchasers, but its click listener is still attached
        // below.
        if (PreferenceStore.getInstance(this).getBoolean("purchase", false)) {
            ((binding.appBarMain as lf).q as ContentMainBinding).proLayout.setVisibility(View.GONE)

        }
        ((binding.appBarMain as lf).q as ContentMainBinding).proLayout.setOnClickListener(ActivityClickListener(this))


        ((binding.appBarMain as lf).q as ContentMainBinding).searchBtn.setOnClickListener(SwitchClickListener(0, this))

        if (PreferenceStore.getInstance(this).getBoolean("purchase", false)) {
            ((binding.customDrawer as CustomDrawerBinding).proLayout.root).setVisibility(View.GONE)
        }
        ((binding.customDrawer as CustomDrawerBinding).proLayout.root).setOnClickListener(ToggleClickListener(0, this))

        ((binding.customDrawer as CustomDrawerBinding).tvIvRemove).text =
            if (PreferenceStore.getInstance(this).getBoolean("purchase", false)) {
                // Purchasers see the manage-subscription label and others see the remove-ads
                // label; the same click listener serves both.
                getString(R.string.manage_subs)
            } else {
                getString(R.string.remove_ads)
            }
        ((binding.customDrawer as CustomDrawerBinding).layoutRemove).setOnClickListener(MultiActionClickListener2(0, this))

        ((binding.customDrawer as CustomDrawerBinding).layoutRate).setOnClickListener(RateDialogClickListener(this, 0))

        binding.customDrawer.layoutShare.setOnClickListener(ActionClickListener(1, this))

        ((binding.customDrawer as CustomDrawerBinding).layoutPrivacypolicy).setOnClickListener(NavigationClickListener(0, this))

        binding.customDrawer.layoutExit.setOnClickListener(ClickHandler(0, this))

        ((binding.customDrawer as CustomDrawerBinding).tvIvLanguage).setOnClickListener(ActivityNavClickListener(this, 0))

        // Night mode is reapplied from the stored "darkmode" value and written back unchanged, so
        // the key exists afterwards even if it was unset. The switch is checked before
        // DarkModeListener is attached, so restoring its state does not fire that listener.
        val isDarkMode = PreferenceStore.getInstance(this).getBoolean("darkmode", false)

        if (isDarkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            PreferenceStore.getInstance(this).putBoolean2("darkmode", true)

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            PreferenceStore.getInstance(this).putBoolean2("darkmode", false)

        }
        ((binding.customDrawer as CustomDrawerBinding).darkmodeSwitch).isChecked = isDarkMode
        ((binding.customDrawer as CustomDrawerBinding).darkmodeSwitch).setOnCheckedChangeListener(DarkModeListener(this))


    }


    /**
     * Assigned in onCreate; using it before then throws UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: Dialog

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag set in onCreate.
        App.isPremium = false

    }


    /**
     * Each resume starts ResumeCoroutine on IO and then, on Android 11 and later, both media
     * scans. Media removed while the app was in the background is therefore handled on return.
     */
    override fun onResume() {
        super.onResume()
        CoroutineScope(Dispatchers.IO).launch(block = ResumeCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            recoverPhotos(this)
            recoverVideos(this)
        }


    }

    /**
     * Builds and shows a cancellable exit dialog; every call creates a new dialog. The star bar is
     * reset to 0 and hidden once "rating" is set. RatingChangeListener and RateOrFeedbackListener
     * get the dialog binding. DismissAndExitListener gets the dialog and this activity. The cancel
     * button gets SortOptionsClickListener with the dialog.
     */
    fun exit() {
        val dialog = Dialog(this)
        val view = layoutInflater.inflate(R.layout.exit_dialog, null, false)
        val banner = aj.n(view, R.id.banner) as FrameLayout? ?: missingView(view, R.id.banner)
        val cancelBtn = aj.n(view, R.id.cancel_btn) as Button? ?: missingView(view, R.id.cancel_btn)
        val exitBtn = aj.n(view, R.id.exit_btn) as Button? ?: missingView(view, R.id.exit_btn)
        val layout = aj.n(view, R.id.layout) as LinearLayout? ?: missingView(view, R.id.layout)
        aj.n(view, R.id.msg) as TextView? ?: missingView(view, R.id.msg)
        val rateBtn = aj.n(view, R.id.rate_btn) as Button? ?: missingView(view, R.id.rate_btn)
        val stars = aj.n(view, R.id.stars) as RatingBar? ?: missingView(view, R.id.stars)
        aj.n(view, R.id.title) as TextView? ?: missingView(view, R.id.title)
        val rootLayout = view as ConstraintLayout
        val dialogBinding = ExitDialogBinding(rootLayout, banner, cancelBtn, exitBtn, layout, rateBtn, stars)
        dialog.setContentView(rootLayout)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT


        )
        // Reset before the rating listener is attached, so the reset does not trigger it.
        stars.setRating(0F)

        if (getSharedPreferences("wamr", Context.MODE_PRIVATE).getBoolean("rating", false)) {

            stars.setVisibility(View.GONE)
        } else {
            stars.setVisibility(View.VISIBLE)
        }


        // Back or an outside tap closes the dialog without exiting.
        dialog.setCancelable(true)

        stars.setOnRatingBarChangeListener(RatingChangeListener(dialogBinding))

        exitBtn.setOnClickListener(
            DismissAndExitListener(
                dialog,
                this
            )
        )

        cancelBtn.setOnClickListener(
            SortOptionsClickListener(
                dialog,
                0
            )
        )
        rateBtn.setOnClickListener(
            RateOrFeedbackListener(
                dialogBinding,
                this,
                dialog
            )
        )


        dialog.show()


    }

    /**
     * Dismisses only when the dialog is showing, so a hidden dialog is left alone. Requires
     * onCreate to have run.
     */
    fun dismissProgressDialog() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * Hides the drawer with the slide animation set on it and clears drawerOpen. With drawerLayout
     * null, only the flag changes.
     */
    fun closeDrawer() {
        drawerLayout?.setAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.slide_in_right_drawer
            )
        )
        drawerLayout?.setVisibility(View.GONE)
        drawerOpen = false
    }


    /**
     * Opens InappActivity with inapp_type set to "main".
     */
    fun openInappScreen() {

        startActivity(Intent(this, InappActivity::class.java).putExtra("inapp_type", "main"))

    }

    /**
     * Runs before onCreate. It applies the saved language, then calls OutputDirectoryTask's
     * invokeSuspend directly rather than launching it, so that work runs on the calling thread up
     * to any suspension point. It then starts the photo scan without the Android version check
     * that onResume applies.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Log.d("wsxzaqedc", "Main Activity 1579")
        App.AppUtils.applySavedLanguage(this)
        OutputDirectoryTask(this, null).invokeSuspend(Unit)
        recoverPhotos(this)
    }
}
