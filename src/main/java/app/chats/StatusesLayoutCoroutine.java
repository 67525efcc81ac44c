/*
 * Coroutine body that shows StatusFragment's loaded statuses. If mediaList is empty, it hides the
 * recycler and the loading view and shows the empty view. Otherwise it shows the recycler, hides
 * the empty view and attaches a vertical LinearLayoutManager and a new MediaAdapter over
 * mediaList. Unless a repeated guard returns early, it then adds a GlobalLayoutOneShot
 * global-layout listener to the recycler, built with HideLoadingLambda. If the fragment is
 * detached or lacks an activity, context or appContext, nothing is changed. create and invoke
 * follow the Kotlin SuspendLambda pattern: each invoke builds a new instance bound to the same
 * fragment and runs it at once.
 */
package app.chats;

import kotlin.ResultKt;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StatusBinding;

import kotlin.coroutines.Continuation;

import app.adapter.MediaAdapter;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatusesLayoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StatusFragment fragment;

    /** Hides the loading view once the list has been laid out. */
    public static final class HideLoadingLambda extends Lambda implements Function0 {
        public final StatusFragment fragment;

        /**
         * Arity 0: invoke takes no arguments.
         */
        public HideLoadingLambda(StatusFragment statusFragment) {
            super(0);
            this.fragment = statusFragment;
        }

        @Override // s9.Function0
        public final Object invoke() {
            StatusFragment statusFragment = this.fragment;
            // The context check skips the UI update if the fragment has left its host by the time
            // the callback runs.
            if (statusFragment.getContext() != null) {
                StatusBinding statusBinding = statusFragment.binding;
                if (statusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE, so the spinner no longer takes up layout space.
                statusBinding.loadingView.setVisibility(8);
            }
            return Unit.INSTANCE;
        }
    }

    public StatusesLayoutCoroutine(StatusFragment statusFragment, Continuation<? super StatusesLayoutCoroutine> continuation) {
        // Arity 2 matches Function2: a receiver object and the continuation.
        super(2, (Continuation) continuation);
        this.fragment = statusFragment;
    }

    @Override // n9.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StatusesLayoutCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override // n9.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if this resume carries a failed result, before any view is touched.
        ResultKt.throwOnFailure(obj);
        StatusFragment statusFragment = this.fragment;
        // Every view access below needs the fragment attached and its binding valid, so the whole
        // body is skipped otherwise, and that includes the layout listener.
        if (!statusFragment.isDetached() && statusFragment.getActivity() != null && statusFragment.getContext() != null && statusFragment.appContext != null) {
            if (statusFragment.mediaList.size() == 0) {
                StatusBinding statusBinding = statusFragment.binding;
                if (statusBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Empty-list branch: recycler GONE, empty view VISIBLE (0) and loading view GONE
                // right away, without waiting for a layout pass.
                statusBinding.recycler.setVisibility(8);
                StatusBinding statusBinding2 = statusFragment.binding;
                if (statusBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                statusBinding2.emptyView.setVisibility(0);
                StatusBinding statusBinding3 = statusFragment.binding;
                if (statusBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                statusBinding3.loadingView.setVisibility(8);
            } else {
                StatusBinding statusBinding4 = statusFragment.binding;
                if (statusBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                statusBinding4.recycler.setVisibility(0);
                StatusBinding statusBinding5 = statusFragment.binding;
                if (statusBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                statusBinding5.emptyView.setVisibility(8);
                if (statusFragment.isDetached() || statusFragment.getActivity() == null || statusFragment.getContext() == null || statusFragment.appContext == null) {
                    return Unit.INSTANCE;
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(statusFragment.getActivity());
                StatusBinding statusBinding6 = statusFragment.binding;
                if (statusBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                statusBinding6.recycler.setHasFixedSize(true);
                StatusBinding statusBinding7 = statusFragment.binding;
                if (statusBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                statusBinding7.recycler.setLayoutManager(layoutManager);
                // The adapter is stored on the fragment as well as set on the recycler, so the
                // fragment keeps a reference to the adapter now shown. It wraps the fragment's own
                // mediaList.
                statusFragment.adapter = new MediaAdapter(statusFragment.requireActivity(), statusFragment.mediaList, true);
                StatusBinding statusBinding8 = statusFragment.binding;
                if (statusBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                statusBinding8.recycler.setAdapter(statusFragment.adapter);
                StatusBinding statusBinding9 = statusFragment.binding;
                if (statusBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                statusBinding9.recycler.setHasFixedSize(true);
            }
            StatusBinding statusBinding11 = statusFragment.binding;
            if (statusBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView2 = statusBinding11.recycler;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recycler");
            // The loading view is hidden from this callback after layout, not right away, so it
            // covers the list until rows are laid out.
            HideLoadingLambda hideLoadingLambda = new HideLoadingLambda(statusFragment);
            GlobalLayoutOneShot layoutListener = new GlobalLayoutOneShot(recyclerView2, hideLoadingLambda);
            recyclerView2.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        return Unit.INSTANCE;
    }

    @Override // s9.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kotlin's entry point: create makes a fresh coroutine for the given continuation, and
        // invokeSuspend runs its body at once with Unit as the resume value.
        return ((StatusesLayoutCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
