/*
 * Shows WhatsApp or WhatsApp Business statuses by listing image and video files from the app's
 * .Statuses folder on a background coroutine. onAttach stores an application context, and
 * onViewCreated reads the saved "Path" preference before calling loadStatuses, which checks that
 * value. Results go into the companion list statusItems, and the update or layout coroutine is
 * then run on the main thread with this fragment. onDestroy clears the context and cancels the
 * job, which ends a load that is still running.
 */
package app.chats

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.MediaAdapter
import app.databinding.StatusBinding
import app.listeners2.ChatSwitchClickListener
import app.listeners2.ChatDetailClickListener
import com.google.android.gms.internal.ads.aj
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel

class StatusFragment : Fragment() {
    @SuppressLint("Range")
    lateinit var binding: StatusBinding

    /**
     * Only its nullness is checked here: when it is set, loadStatuses also clears mediaList and
     * refreshes the recycler.
     */
    @JvmField var adapter: MediaAdapter? = null

    /**
     * Chooses between the Business and normal statuses tree URI on Android 11 and later.
     */
    @JvmField var isBusiness = false
    /**
     * Reassigned by every loadStatuses call; onDestroy cancels it if it is still active.
     */
    lateinit var job: Job
    /**
     * Application context set in onAttach and set to null in onDestroy; the Android 11+ load ends
     * early once it is null.
     */
    @JvmField var appContext: Context? = null
    /**
     * Filled from the "Path" preference; on Android 11+ statuses load only when it is non-empty.
     */
    var savedPath = ""

    @JvmField var mediaList = ArrayList<MediaModel>()
    /**
     * Folder name under the external storage root used by the pre-Android 11 path.
     */
    @JvmField var appName: String = "WhatsApp"


    companion object {
        /**
         * Lives on the companion object, so every instance shares this one list and it outlasts
         * any single fragment.
         */
        @JvmField val statusItems = ArrayList<MediaModel>()
    }


    /**
     * Cancelling stops the coroutine at its next suspension point, such as the withContext
     * hand-off, so a destroyed fragment is not passed to the main-thread coroutines.
     */
    override fun onDestroy() {
        appContext = null
        if (job.isActive) {
            job.cancel()
        }
        super.onDestroy()
    }


    /**
     * statusItems is always cleared first, so each reload starts from an empty list and never
     * repeats earlier results.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadStatuses() {
        statusItems.clear()
        if (adapter != null) {
            statusItems.clear()
            mediaList.clear()
            binding.recycler.adapter?.notifyDataSetChanged()
        }
        // All file listing runs on Dispatchers.IO. Only the final hand-off switches to the main
        // thread.
        job = CoroutineScope(Dispatchers.IO).launch {


            // From Android 11 the folder is read through a Storage Access Framework tree URI with
            // DocumentFile instead of java.io.File.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // With no saved path this branch does nothing, so nothing is posted to the main
                // thread and statusItems stays empty.
                if (savedPath != "") {
                    // Both URIs are fixed and point to the .Statuses folder under Android/media of
                    // the chosen app.
                    val path = if (isBusiness) {
                        Log.d("123123123", "bussines")
                        //bussines
                        "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses"
                    } else {
                        Log.d("123123123", "Normal")

                        //normal
                        "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
                    }

                    // The load ends here if the fragment was destroyed or detached before this
                    // line runs.
                    val documentFile = DocumentFile.fromTreeUri(appContext ?: return@launch, Uri.parse(path))
                    Log.e("1234342", "populate: " + documentFile)
                    // Matching is case-sensitive, so "a.jpg" is kept as an image but "a.JPG" is
                    // skipped. The !! throws if fromTreeUri returned null.
                    for (i in documentFile!!.listFiles()) {
                        val path = i.uri.toString()
                        val filename = i.uri.path!!
                        if (filename.endsWith(".png") || filename.endsWith(".jpeg") || filename.endsWith(".jpg")) {
                            // The date is the last-modified time in milliseconds, stored as a
                            // string, and the third argument marks the item as an image.
                            statusItems.add(MediaModel(path, i.lastModified().toString(), true))
                        } else if (filename.endsWith(".mp4")) {
                            statusItems.add(MediaModel(path, i.lastModified().toString(), false))
                        }
                    }

                    Log.d("Sortedx", "status size : " + statusItems.size)

                    // Sorts newest first by parsing the stored date back to Long: "2000" comes
                    // before "1000".
                    statusItems.sortWith(compareByDescending { it.date.toLong() })
                    withContext(Dispatchers.Main) { StatusesUpdateCoroutine(this@StatusFragment, null).invoke(this, null) }
                }

            } else {
                // With appName "WhatsApp" this resolves to "<external
                // root>/WhatsApp/Media/.Statuses".
                val path =

                    Environment.getExternalStorageDirectory().absolutePath + "/" + appName + "/Media/.Statuses"

                val file = File(path)
                // A missing folder still calls the layout coroutine, with statusItems empty.
                if (!file.exists()) {
                    withContext(Dispatchers.Main) { StatusesLayoutCoroutine(this@StatusFragment, null).invoke(this, null) }
                } else {
                    Log.d("qweqwe", "--" + file.path + "--")

                    val mediaModelArrayList = ArrayList<MediaModel>()
                    // listFiles returns null if the path is not a readable directory. mediaList
                    // then ends up as an empty list.
                    val files = file.listFiles()
                    val newFiles = ArrayList<File>()
                    if (files != null) {
                        for (path1 in files) {
                            val filename = path1.name
                            // Seven extensions are kept, again case-sensitively. All other files
                            // are dropped.
                            when {
                                filename.endsWith(".jpg") -> newFiles.add(path1)
                                filename.endsWith(".jpeg") -> newFiles.add(path1)
                                filename.endsWith(".png") -> newFiles.add(path1)
                                filename.endsWith(".mp4") -> newFiles.add(path1)

                                filename.endsWith(".avi") -> newFiles.add(path1)

                                filename.endsWith(".mkv") -> newFiles.add(path1)

                                filename.endsWith(".gif") -> newFiles.add(path1)
                            }
                        }

                        // Sorting is skipped for zero or one file. Otherwise the order comes from
                        // FileDateComparator.
                        if (newFiles.size > 1) newFiles.sortWith(FileDateComparator<File>())


                        for (j in newFiles.indices) {
                            val file1 = newFiles[j]
                            // Only jpg, jpeg and png count as images, so a .gif file is kept but
                            // flagged as non-image, like the videos.
                            var image = false
                            if (file1.name.endsWith(".jpg") || file1.name.endsWith(".jpeg") || file1.name.endsWith(
                                    ".png"
                                )
                            ) image = true
                            mediaModelArrayList.add(
                                MediaModel(
                                    file1.path.toString(),
                                    file1.lastModified().toString(),
                                    image
                                )
                            )

                        }
                    }
                    // mediaList is replaced, not appended to, and statusItems then holds the same
                    // model objects.
                    mediaList = mediaModelArrayList
                    statusItems.addAll(mediaList)
                    withContext(Dispatchers.Main) { StatusesLayoutCoroutine(this@StatusFragment, null).invoke(this, null) }
                }
            }
        }
        job.start()
    }


    /**
     * Shows a short message and finishes the host activity.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Toast.makeText(requireContext(), "Not Enough Memory", Toast.LENGTH_SHORT).show()
        requireActivity().finish()
    }

    /**
     * Each aj.n result is cast to the expected view type. A null result goes to missingView, which
     * throws, so every listed ID must exist in fragment_status.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view: View = layoutInflater.inflate(R.layout.fragment_status, container, false)
        val imageWhatsapp = aj.n(view, R.id.iv_whatsapp) as ImageView?
            ?: missingView(view, R.id.iv_whatsapp)
        val imageWhatsappBusiness = aj.n(view, R.id.iv_whatsapp_business) as ImageView?
            ?: missingView(view, R.id.iv_whatsapp_business)
        val loader = aj.n(view, R.id.loader) as ProgressBar?
            ?: missingView(view, R.id.loader)
        val noStatus = aj.n(view, R.id.no_status) as TextView?
            ?: missingView(view, R.id.no_status)
        val recyclerView = aj.n(view, R.id.recycler) as RecyclerView?
            ?: missingView(view, R.id.recycler)
        val swipeRefreshLayout = aj.n(view, R.id.swipe_refresh) as SwipeRefreshLayout?
            ?: missingView(view, R.id.swipe_refresh)
        // The top bar is checked but not stored, so its absence still fails inflation.
        aj.n(view, R.id.top_bar) as ConstraintLayout?
            ?: missingView(view, R.id.top_bar)
        val whatsappText = aj.n(view, R.id.tv_whatsapp) as TextView?
            ?: missingView(view, R.id.tv_whatsapp)
        val whatsappBusinessText = aj.n(view, R.id.tv_whatsapp_business) as TextView?
            ?: missingView(view, R.id.tv_whatsapp_business)
        val whatsapp = aj.n(view, R.id.whatsapp) as ConstraintLayout?
            ?: missingView(view, R.id.whatsapp)
        val whatsappBussines = aj.n(view, R.id.whatsappbussines) as ConstraintLayout?
            ?: missingView(view, R.id.whatsappbussines)
        // The root view must be a FrameLayout, or this cast throws.
        binding = StatusBinding(
            view as FrameLayout,
            imageWhatsapp,
            imageWhatsappBusiness,
            loader,
            noStatus,
            recyclerView,
            swipeRefreshLayout,
            whatsappText,
            whatsappBusinessText,
            whatsapp,
            whatsappBussines
        )
        return view
    }

    // Fails the same way view binding does when a required child view is absent
    private fun missingView(view: View, id: Int): Nothing {
        // getResourceName gives the "package:type/entry" form, which names the missing ID in the
        // exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        aj.m(
            requireActivity(), "Status_Fragment_Screen"
        )
        val sharedPreferences =
            requireActivity().getSharedPreferences("wamr", Context.MODE_PRIVATE)

        // This must run before loadStatuses, because the Android 11+ branch only loads when
        // savedPath is non-empty.
        savedPath = sharedPreferences.getString("Path", "").toString()
        // Each listener gets a fixed numeric code plus this fragment.
        binding.whatsapp.setOnClickListener(ChatDetailClickListener(3, this))
        binding.whatsappBussines.setOnClickListener(ChatSwitchClickListener(2, this))
        binding.swipeRefresh.setOnRefreshListener(RefreshListener(1, this))

        loadStatuses()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application context stays valid after the activity is gone. Background work reads it
        // instead of the activity.
        appContext = context.applicationContext
    }

}
