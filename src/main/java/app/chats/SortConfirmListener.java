/*
 * Runs when the second sort dialog is confirmed. It reads the choice from the Ref.ObjectRef that
 * is also given to SelectionRecorder, sorts the static MediaFragment.mediaItems list in place with
 * the matching comparator, and tells the RecyclerView adapter to redraw. The comparators overwrite
 * the fragment's sortField and sortOrder as they run, and SortOptionListener reads sortField to
 * preselect an option the next time.
 */
package app.chats;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.consent.SortDialog;
import app.databinding.FragmentMediaBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Confirmation listener of {@link SortDialog}. Sorts the media list by
 * name ("0"), date ("1") or size ("2"), newest/largest first, and
 * refreshes the visible RecyclerView.
 */
public final class SortConfirmListener implements SortDialog.ConfirmListener {
    /**
     * Mutable holder shared with the dialog's selection callback; it is read only when confirming,
     * so it holds the latest choice.
     */
    public final Ref.ObjectRef selectedItem;
    public final MediaFragment fragment;

    public SortConfirmListener(Ref.ObjectRef newSelectedItem, MediaFragment mediaFragment) {
        this.selectedItem = newSelectedItem;
        this.fragment = mediaFragment;
    }

    @Override
    public final void onConfirm() {
        Ref.ObjectRef newSelectedItem = this.selectedItem;
        MediaFragment mediaFragment = this.fragment;
        Log.d("sort checker", "onPositiveButtonClick: clicked1: " + (String) newSelectedItem.element);
        RecyclerView.Adapter adapter;
        // "0" sorts by name, "1" by date and "2" by size, the same order in which
        // SortOptionListener lists the options.
        if (Intrinsics.areEqual(newSelectedItem.element, "0")) {
            // Collections.sort is stable, so entries with equal keys keep their previous relative
            // order.
            Collections.sort(MediaFragment.mediaItems, new NameSortComparator(mediaFragment));
            Log.d("sorting checker", "compare: Name reach");
            FragmentMediaBinding binding = mediaFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            adapter = binding.recyclerView.getAdapter();
            // With no adapter attached there is nothing to redraw, although the list has already
            // been sorted.
            if (adapter == null) {
                return;
            }
        } else if (Intrinsics.areEqual(newSelectedItem.element, "1")) {
            Collections.sort(MediaFragment.mediaItems, new DateSortComparator(mediaFragment));
            FragmentMediaBinding binding = mediaFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            adapter = binding.recyclerView.getAdapter();
            if (adapter == null) {
                return;
            }
        } else if (!Intrinsics.areEqual(newSelectedItem.element, "2")) {
            return;
        } else {
            Collections.sort(MediaFragment.mediaItems, new SizeSortComparator(mediaFragment));
            Log.d("sorting checker", "compare: Size reach");
            FragmentMediaBinding binding = mediaFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            adapter = binding.recyclerView.getAdapter();
            if (adapter == null) {
                return;
            }
        }
        // A single full-data notification is used because any position may have moved.
        adapter.notifyDataSetChanged();
    }
}
