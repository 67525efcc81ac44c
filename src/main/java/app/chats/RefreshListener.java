/*
 * Swipe-to-refresh handler shared by two fragments, with kind choosing the branch. 0 treats the
 * owner as a ChatsFragment and calls its onResume to reload. Any other value treats the owner as a
 * StatusFragment and calls loadStatuses. In both branches the refresh spinner is switched off as
 * soon as that call returns, which needs the fragment's binding to be set.
 */
package app.chats;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.AllChatsFragmentBinding;
import app.databinding.StatusBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final androidx.fragment.app.Fragment owner;

    public RefreshListener(int i10, androidx.fragment.app.Fragment fragment) {
        this.kind = i10;
        this.owner = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.f_2
    public final void onRefresh() {
        int i10 = this.kind;
        androidx.fragment.app.Fragment fragment = this.owner;
        switch (i10) {
            case 0:
                // kind and owner must match: passing 0 with a StatusFragment, or any other kind
                // with a ChatsFragment, fails here with a ClassCastException.
                ChatsFragment chatsFragment = (ChatsFragment) fragment;
                int i11 = ChatsFragment.selectedCount;
                Intrinsics.checkNotNullParameter(chatsFragment, "this$0");
                chatsFragment.onResume();
                AllChatsFragmentBinding allChatsFragmentBinding = chatsFragment.binding;
                if (allChatsFragmentBinding != null) {
                    // The spinner is stopped right after onResume returns, not when any loading it
                    // starts has finished.
                    allChatsFragmentBinding.swipeRefresh.setRefreshing(false);
                    return;
                } else {
                    // A binding that was never assigned is reported as a Kotlin
                    // uninitialized-property error instead of a NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                StatusFragment statusFragment = (StatusFragment) fragment;
                Intrinsics.checkNotNullParameter(statusFragment, "this$0");
                statusFragment.loadStatuses();
                StatusBinding statusBinding = statusFragment.binding;
                if (statusBinding != null) {
                    statusBinding.swipeRefresh.setRefreshing(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
