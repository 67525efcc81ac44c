/*
 * Calls the callback once on the next global layout pass, then removes itself from the
 * RecyclerView's view tree observer so later layouts do not call it again.
 */
package app.chats;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the callback on the next layout pass, then unregisters itself. */
public final class GlobalLayoutOneShot implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Function0<Unit> callback;
    public final RecyclerView view;

    public GlobalLayoutOneShot(RecyclerView recyclerView, Function0<Unit> layoutReadyCallback) {
        this.callback = layoutReadyCallback;
        this.view = recyclerView;
    }

    @Override
    public final void onGlobalLayout() {
        // The callback runs before removal; if it throws, the listener stays registered.
        this.callback.invoke();
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
