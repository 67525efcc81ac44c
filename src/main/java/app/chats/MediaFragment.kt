/*
 * Shows the media files kept in the app's own external media folder, under <app_name>/Media, as a
 * list split into image, video and audio tabs. populate is the single loading path, and it runs on
 * view creation and on every resume. It lists the folder on an IO coroutine and filters it by the
 * current tab's extensions. It then builds MediaModel rows into the shared companion list
 * mediaItems and switches to the main thread to show either the recycler or the empty text,
 * dismissing MainActivity's progress dialog. job holds the latest load so that onDestroy can
 * cancel it.
 */
package app.chats

import app.adapter.MediaAdapter
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.ads.aj
import storage.db.RecoveryDatabase
import app.databinding.FragmentMediaBinding
import app.listeners.ClickHandler
import app.listeners.NavigationClickListener
import app.listeners.SortOptionsClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel

class MediaFragment : Fragment() {
    lateinit var binding: FragmentMediaBinding
    /**
     * Chooses which extension filter populate applies; only "images", "videos" and "audios" match
     * a branch, and any other value loads an empty list.
     */
    @JvmField var mediaType: String = "images"
    @JvmField var sortField: String = "Date"
    @JvmField var sortOrder: String = "Descending"
    @JvmField var selectedItem: String = ""
    private var filterText: String = ""

    lateinit var job: Job

    companion object {
        /**
         * Shared by every instance, and this same list object is handed to MediaAdapter; each load
         * assigns a fresh list instead of editing the old one.
         */
        @JvmField var mediaItems: ArrayList<MediaModel> = ArrayList()

        @JvmStatic
        fun getDuration(path: String): Long {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                val durationStr =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                return durationStr!!.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }
            return -1
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // job is lateinit, so the isInitialized check keeps a destroy that comes before any
        // populate from throwing.
        if (this::job.isInitialized && job.isActive) {
            job.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the screen so that files added meanwhile appear; with
        // onViewCreated this starts two loads on first show, and the second cancels the first.
        populate()
    }

    fun populate() {
        // Every call launches a new IO coroutine and replaces job, so onDestroy cancels only the
        // most recent load.
        // A new load first cancels the one before it and waits for it to end, so a late older
        // load can neither overwrite mediaItems nor show its tab's files. The tab is read once,
        // here, so a tab change during the load does not mix two tabs' rules.
        val previousLoad = if (this::job.isInitialized) job else null
        val mediaType = mediaType
        job = CoroutineScope(Dispatchers.IO).launch {
            previousLoad?.cancelAndJoin()
            // Without a context the fragment is detached and nothing loads. Otherwise the folder
            // <first external media dir>/<app_name>/Media is created if absent, so a first run
            // lists an empty folder.
            val mediaDir = if (context != null) {
                requireActivity().externalMediaDirs.firstOrNull()?.let {
                    File(it, requireContext().resources.getString(R.string.app_name)).apply { mkdirs() }
                }.let {
                    File(it, "Media").apply { mkdirs() }
                }
            } else {
                null
            }

            if (mediaDir == null) return@launch

            mediaItems = try {
                // listFiles gives null when the path is not a readable directory, and that case
                // and any exception both become an empty list, which leads to the empty-state
                // branch. Matching is case-sensitive, so photo.JPG is not listed under images.
                mediaDir.listFiles()?.let { files ->
                    when (mediaType) {
                        "images" -> {
                            files.filter {
                                it.name.endsWith(".jpg") ||
                                        it.name.endsWith(".jpeg") ||
                                        it.name.endsWith(".png") }.toCollection(ArrayList())
                        }

                        "videos" -> {
                            // .gif files are grouped with videos here, not with images.
                            files.filter {
                                it.name.endsWith(".mp4") ||
                                        it.name.endsWith(".avi") ||
                                        it.name.endsWith(".mkv") ||
                                        it.name.endsWith(".gif") }
                                .toCollection(ArrayList())

                        }

                        "audios" -> {
                            files.filter {
                                it.name.endsWith(".mp3") ||
                                        it.name.endsWith(".opus") }
                                .toCollection(ArrayList())
                        }

                        else -> ArrayList<File>()
                    }.apply {
                        // The comparator is only applied when there are two or more files to
                        // order.
                        if (size > 1) sortWith(FileDateComparator<File>())
                    }.let { fls ->
                        fls.map {
                            // The third MediaModel argument is true only on the images tab; a .mp4
                            // on the videos tab gets false.
                            if (mediaType == "images") {
                                MediaModel(it.toString(), it.lastModified().toString(), true)
                            } else {
                                MediaModel(it.toString(), it.lastModified().toString(), false)
                            }
                        }.toCollection(ArrayList())
                    }
                } ?: ArrayList()
            } catch (e: Exception) {
                ArrayList()
            }

            // The fragment may have been detached while IO ran, hence the isAdded and context
            // checks on the main thread before binding is touched.
            if (mediaItems.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    if (isAdded && activity != null && context != null) {
                        if (mediaItems.isEmpty()) {
                            (activity as? MainActivity)?.dismissProgressDialog()
                            Log.e("qwasqwas", "populate: Reached")
                            binding.recycler.apply {
                                visibility = View.GONE
                            }
                            binding.textLayout.visibility = View.VISIBLE
                        } else {
                            binding.recycler.apply {
                                visibility = View.VISIBLE
                            }
                            binding.textLayout.visibility = View.GONE
                            val llm = LinearLayoutManager(context)
                            binding.recycler.apply {
                                setHasFixedSize(true)
                                layoutManager = llm
                                // A new adapter is set on each load and receives the list itself,
                                // not a copy.
                                adapter = MediaAdapter(requireActivity(), mediaItems, false)
                            }
                        }

                        // Dismiss the progress dialog once the list has been laid out
                        val recycler = binding.recycler
                        recycler.viewTreeObserver.addOnGlobalLayoutListener(
                            GlobalLayoutOneShot(recycler) {
                                (activity as? MainActivity)?.dismissProgressDialog()
                            }
                        )
                    }
                }
            } else {
                // An empty folder, an unknown tab and a failed listing all end here: the dialog is
                // dismissed, the list hidden and the empty text shown.
                withContext(Dispatchers.Main) {
                    (activity as? MainActivity)?.dismissProgressDialog()
                    binding.recycler.visibility = View.GONE
                    binding.textLayout.visibility = View.VISIBLE
                    Log.e("qwasqwas", "populate: No data available")
                }
            }
        }

        job.start()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Shows a short notice and then closes the whole activity, not only this fragment.
        Toast.makeText(requireContext(), "Not Enough Memory", Toast.LENGTH_SHORT).show()
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = FragmentMediaBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        RecoveryDatabase(requireContext())
        aj.m(requireActivity(), "Media_Fragment_Screen")
        // Each new view starts on the images tab with its matching empty-state text, whichever tab
        // was active before.
        mediaType = "images"
        binding.noMedia.text = activity?.getString(R.string.here_you_will_see_the_deleted_images)

        // The images and videos tabs use listener objects built with this fragment. The audio tab,
        // handled inline below, resets sortField and sortOrder to Date and Descending, highlights
        // itself, dims the other two tabs, swaps the empty text and reloads.
        binding.tabImages.setOnClickListener(NavigationClickListener(2, this))
        binding.tabVideos.setOnClickListener(ClickHandler(2, this))
        binding.tabAudios.setOnClickListener {
            sortField = "Date"
            sortOrder = "Descending"
            binding.tabAudios.setBackgroundResource(R.drawable.selected_bg_shape)
            binding.tabAudios.setTextColor(requireContext().getColor(R.color.white))
            for (tab in listOf(binding.tabImages, binding.tabVideos)) {
                tab.setBackgroundResource(R.drawable.unselected_bg_shape)
                tab.setTextColor(requireContext().getColor(R.color.theme_color))
            }
            mediaType = "audios"
            binding.noMedia.text = context?.getString(R.string.here_you_will_see_the_deleted_audios)
            populate()
        }

        // Pull-to-refresh and the sort button are also delegated to listener objects that receive
        // this fragment.
        binding.swipeRefresh.setOnRefreshListener(RefreshListener2(this))

        binding.sortButton.setOnClickListener(SortOptionsClickListener(this, 1))

        // Starts the first load as soon as the view exists.
        populate()
    }
}
