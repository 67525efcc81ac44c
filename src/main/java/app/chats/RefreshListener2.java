/*
 * Handles a pull-to-refresh on MediaFragment. It resets the fragment's sort state, launches a
 * background reload only when the shared App.lastRefreshTime is old enough, and in every case
 * repopulates the list and stops the spinner.
 */
package app.chats;

import android.os.Build;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;

import app.databinding.FragmentMediaBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.ResumeCoroutine;

/**
 * Swipe-to-refresh listener for the media list. Starts a new background
 * refresh when the last one is at least ten seconds old, then reloads the
 * list and stops the refresh animation.
 */
public final class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final MediaFragment fragment;

    public RefreshListener2(MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }

    @Override
    public final void onRefresh() {
        MediaFragment mediaFragment = this.fragment;
        // Date/Descending is the state kept when the reload below is skipped.
        mediaFragment.sortField = "Date";
        mediaFragment.sortOrder = "Descending";
        // Math.abs also covers a clock that moved backwards; e.g. a refresh 4000 ms ago gives 4000
        // < 10000, so only the repopulate below runs.
        if (Math.abs(App.lastRefreshTime - System.currentTimeMillis()) < 10000L) {
            Log.e("435345", "onTabSelected: //server timestamp is within 5 minutes of current system time");
        } else {
            Log.e("435345", "onTabSelected:  //server is not within 5 minutes of current system time");
            // When a reload starts, the sort state becomes Name/Descending instead.
            mediaFragment.sortField = "Name";
            mediaFragment.sortOrder = "Descending";
            // The time is stored before launching, so a second swipe within ten seconds takes the
            // skip branch.
            App.lastRefreshTime = System.currentTimeMillis();
            // The coroutine runs on the IO dispatcher in a new scope that is not tied to the
            // fragment's lifecycle.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeCoroutine(mediaFragment.requireActivity(), null));
            // On API 30 and above the photo and video recovery helpers are also called from here.
            if (Build.VERSION.SDK_INT >= 30) {
                MainActivity.Companion.recoverPhotos(mediaFragment.requireActivity());
                MainActivity.Companion.recoverVideos(mediaFragment.requireActivity());
            }
        }
        // populate runs right away and does not wait for the coroutine launched above.
        mediaFragment.populate();
        FragmentMediaBinding binding = mediaFragment.binding;
        if (binding == null) {
            // Throws if the view binding was never set; throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.swipeRefreshLayout.setRefreshing(false);
    }
}
