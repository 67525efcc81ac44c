/*
 * Dispatches one click on the value of kind to one of three targets: 0 exits MainActivity, 1 opens
 * the licence page from InappActivity in an external viewer, and any other value switches a
 * MediaFragment to its videos tab and reloads it. The target is held as Object and cast on each
 * click, so a kind paired with the wrong target type fails with ClassCastException. The media
 * branch reads the fragment's binding again before each view change and throws if it is unset.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import app.chats.MediaFragment;
import app.databinding.FragmentMediaBinding;
import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the media tab.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.exit();
                return;
            case 1:
                InappActivity inappActivity = (InappActivity) obj;
                Intrinsics.checkNotNullParameter(inappActivity, "this$0");
                // Any exception while building or launching the intent is printed and swallowed,
                // so the click then has no visible effect.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://legal.example/eula"));
                    // When no installed activity can handle the VIEW intent, resolveActivity
                    // returns null and the click is ignored instead of throwing
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(inappActivity.getPackageManager()) != null) {
                        inappActivity.startActivity(intent);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                MediaFragment mediaFragment = (MediaFragment) obj;
                Intrinsics.checkNotNullParameter(mediaFragment, "this$0");
                // Switching to this tab resets the sort to Date, Descending, so the video list
                // starts newest first whatever sort was in use before.
                mediaFragment.sortField = "Date";
                mediaFragment.sortOrder = "Descending";
                FragmentMediaBinding fragmentMediaBinding = mediaFragment.binding;
                // binding is read again before each step; if it is null at any point, an
                // UninitializedPropertyAccessException is thrown and the remaining view updates,
                // the mediaType change and populate() are all skipped, which can leave the tabs
                // only partly restyled.
                if (fragmentMediaBinding != null) {
                    // Audios and images get the unselected background with theme-coloured text,
                    // and videos gets the selected background with white text.
                    fragmentMediaBinding.tabAudios.setBackgroundResource(R.drawable.unselected_bg_shape);
                    FragmentMediaBinding fragmentMediaBinding2 = mediaFragment.binding;
                    if (fragmentMediaBinding2 != null) {
                        fragmentMediaBinding2.tabAudios.setTextColor(mediaFragment.requireContext().getColor(R.color.theme_color));
                        FragmentMediaBinding fragmentMediaBinding3 = mediaFragment.binding;
                        if (fragmentMediaBinding3 != null) {
                            fragmentMediaBinding3.tabVideos.setBackgroundResource(R.drawable.selected_bg_shape);
                            FragmentMediaBinding fragmentMediaBinding4 = mediaFragment.binding;
                            if (fragmentMediaBinding4 != null) {
                                fragmentMediaBinding4.tabVideos.setTextColor(mediaFragment.requireContext().getColor(R.color.white));
                                FragmentMediaBinding fragmentMediaBinding5 = mediaFragment.binding;
                                if (fragmentMediaBinding5 != null) {
                                    fragmentMediaBinding5.tabImages.setBackgroundResource(R.drawable.unselected_bg_shape);
                                    FragmentMediaBinding fragmentMediaBinding6 = mediaFragment.binding;
                                    if (fragmentMediaBinding6 != null) {
                                        fragmentMediaBinding6.tabImages.setTextColor(mediaFragment.requireContext().getColor(R.color.theme_color));
                                        // mediaType and the empty-state text are both set before
                                        // populate() is called, so the reload runs with the videos
                                        // tab already chosen.
                                        mediaFragment.mediaType = "videos";
                                        FragmentMediaBinding fragmentMediaBinding7 = mediaFragment.binding;
                                        if (fragmentMediaBinding7 != null) {
                                            TextView textView = fragmentMediaBinding7.noMedia;
                                            Context context = mediaFragment.getContext();
                                            // If the fragment is detached, getContext() is null
                                            // and the empty-state text is set to null rather than
                                            // throwing.
                                            textView.setText(context != null ? context.getString(R.string.here_you_will_see_the_deleted_videos) : null);
                                            mediaFragment.populate();
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
