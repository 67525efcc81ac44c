/*
 * Handles clicks in the chat detail, media and tab screens, with one class serving several
 * screens. The `kind` value picks the handler, and `target` must be the object that handler casts
 * it to. Kind 0 goes back from ActivityChatDetail. Kind 1 shares the media path that MediaActivity
 * keeps in its SharedPreferences. Kind 2, and any other value, switch ChatsFragment or
 * StatusFragment to the WhatsApp tab, mirroring the Business-tab cases in ChatSwitchClickListener.
 * Both tab handlers update the static counter `aj.B` before they flip the fragment's business
 * flag.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.chats.ChatsFragment;
import app.chats.StatusFragment;
import app.databinding.AllChatsFragmentBinding;
import app.databinding.StatusBinding;

import com.google.android.gms.internal.ads.aj;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityChatDetail;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.MediaActivity;

/**
 * Bundles several click handlers behind one View.OnClickListener so that one listener type can be
 * attached to views in different screens.
 */
public final class ChatDetailClickListener implements View.OnClickListener {
    // Selects which of the click handlers below this instance runs
    public final int kind;
    /**
     * Target for the chosen handler: an ActivityChatDetail for kind 0, a MediaActivity for 1, a
     * ChatsFragment for 2 and a StatusFragment for any other kind. A mismatch throws
     * ClassCastException on click.
     */
    public final Object target;

    /**
     * Stores both values unchecked, so a wrong kind/target pairing only fails when the view is
     * clicked.
     */
    public ChatDetailClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The clicked view is not used; only kind and target decide what happens.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    ActivityChatDetail detail = (ActivityChatDetail) target;
                    // A null target throws NullPointerException here before any work is done.
                    Intrinsics.checkNotNullParameter(detail, "this$0");
                    // Delegates to the activity's own back handling rather than finishing it
                    // directly.
                    detail.onBackPressed();
                    return;
                }
            case 1:
                {
                    MediaActivity activity = (MediaActivity) target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    try {
                        // A null field throws UninitializedPropertyAccessException, a
                        // RuntimeException, so the catch below shows the share-failed toast
                        // instead of crashing.
                        SharedPreferences preferences = activity.sharedPreferences;
                        if (preferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                        // A missing mediaPath makes Uri.parse or checkNotNull throw. The catch
                        // below logs that and tells the user, and nothing is shared.
                        String mediaPath = preferences.getString("mediaPath", null);
                        Uri uri;
                        // A status read through the tree grant is already a content uri
                        if (mediaPath != null && mediaPath.startsWith("content://")) {
                            // Content uris are passed through unchanged; only plain file paths
                            // need wrapping by FileProvider.
                            uri = Uri.parse(mediaPath);
                        } else {
                            // The authority is the package name plus ".provider", e.g.
                            // "com.example.app" gives "com.example.app.provider". getUriForFile
                            // throws IllegalArgumentException if no provider with that authority
                            // covers the file, and the catch below handles that.
                            String authority = activity.getApplicationContext().getPackageName() + ".provider";
                            Intrinsics.checkNotNull(mediaPath);
                            File file = new File(mediaPath);
                            uri = FileProvider.getUriForFile(activity, authority, file);
                        }
                        Intent intent = new Intent("android.intent.action.SEND");
                        // NEW_TASK lets the share intent start a fresh task for the receiving app.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        Intrinsics.checkNotNull(mediaPath);
                        intent.setType(!mediaPath.endsWith(".jpg") && !mediaPath.endsWith(".jpeg") && !mediaPath.endsWith(".png")
                                ? "video/*" : "image/jpg");
                        // Without the read grant the receiving app could not open the content uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Request code 1 ties any result back to this share chooser.
                        activity.startActivityForResult(Intent.createChooser(intent, "Share via"), 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Logs the exception message to stdout as well as printing the stack
                        // trace, then tells the user the share failed.
                        String message = "errorShare" + e.getMessage();
                        System.out.println(message);
                        Toast.makeText(activity, "This file could not be shared", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            case 2:
                {
                    // Switches the chats list to plain WhatsApp.
                    ChatsFragment fragment = (ChatsFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Each binding read is re-checked. If the view is not created,
                    // UninitializedPropertyAccessException is thrown and, unlike in case 1,
                    // nothing catches it.
                    AllChatsFragmentBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The WhatsApp tab gets the selected background and the Business tab the
                    // unselected one.
                    binding.businessTab.setBackgroundResource(R.drawable.unselected_bg_shape);
                    AllChatsFragmentBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding1.whatsappTab.setBackgroundResource(R.drawable.selected_bg_shape);
                    AllChatsFragmentBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Icons and titles swap colours: the inactive Business tab takes the theme
                    // colour and the active WhatsApp tab turns white, both tinted with MULTIPLY.
                    int themeColor = ContextCompat.getColor(fragment.requireContext(), R.color.theme_color);
                    binding2.businessIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
                    AllChatsFragmentBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.businessTitle.setTextColor(fragment.requireContext().getColor(R.color.theme_color));
                    AllChatsFragmentBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int white = ContextCompat.getColor(fragment.requireContext(), R.color.white);
                    binding4.whatsappIcon.setColorFilter(white, PorterDuff.Mode.MULTIPLY);
                    AllChatsFragmentBinding binding5 = fragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding5.whatsappTitle.setTextColor(fragment.requireContext().getColor(R.color.white));
                    // Counts switches between the two apps
                    if (fragment.isBusinessApp) {
                        // Counts only a real switch. Coming from Business moves the count from 3
                        // to 4, while tapping WhatsApp again leaves it at 4.
                        aj.B++;
                    }
                    Log.d("neutralClickCounts", "" + aj.B);
                    // The flag is cleared only after the count check, so that check sees the
                    // previous tab.
                    fragment.isBusinessApp = false;
                    AllChatsFragmentBinding binding6 = fragment.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // getContext() is null once the fragment is detached, and then the empty-state
                    // text is set to null.
                    Context context = fragment.getContext();
                    String message = context != null
                            ? context.getString(R.string.here_you_will_see_all_whatsapp_messenger_recovered_text_messages)
                            : null;
                    binding6.emptyMessage.setText(message);
                    // Calls the fragment's onResume directly so its resume logic runs again with
                    // isBusinessApp now false.
                    fragment.onResume();
                    return;
                }
            default:
                {
                    // Any kind other than 0, 1 or 2 lands here, switching the status screen to
                    // plain WhatsApp.
                    StatusFragment statusFragment = (StatusFragment) target;
                    Intrinsics.checkNotNullParameter(statusFragment, "this$0");
                    StatusBinding binding = statusFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Tab backgrounds and colours follow the same pattern as case 2.
                    binding.businessTab.setBackgroundResource(R.drawable.unselected_bg_shape);
                    StatusBinding binding1 = statusFragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding1.whatsappTab.setBackgroundResource(R.drawable.selected_bg_shape);
                    StatusBinding binding2 = statusFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int themeColor = ContextCompat.getColor(statusFragment.requireContext(), R.color.theme_color);
                    binding2.businessIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
                    StatusBinding binding3 = statusFragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.businessTitle.setTextColor(statusFragment.requireContext().getColor(R.color.theme_color));
                    StatusBinding binding4 = statusFragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int white = ContextCompat.getColor(statusFragment.requireContext(), R.color.white);
                    binding4.whatsappIcon.setColorFilter(white, PorterDuff.Mode.MULTIPLY);
                    StatusBinding binding5 = statusFragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding5.whatsappTitle.setTextColor(statusFragment.requireContext().getColor(R.color.white));
                    // appName and isBusiness are both set before loadStatuses runs below.
                    statusFragment.appName = "WhatsApp";
                    StatusBinding binding6 = statusFragment.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A detached fragment yields a null context and so a null empty message.
                    Context context = statusFragment.getContext();
                    String message = context != null ? context.getString(R.string.no_whatsapp_messenger_status_found)
                            : null;
                    binding6.emptyMessage.setText(message);
                    // Counts switches between the two apps
                    if (statusFragment.isBusiness) {
                        // Increments only when leaving Business, as in case 2. This case does not
                        // log the count.
                        aj.B++;
                    }
                    statusFragment.isBusiness = false;
                    // A job that was never assigned throws UninitializedPropertyAccessException
                    // before the cancel.
                    Job job = statusFragment.job;
                    if (job == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("job");
                        throw null;
                    }
                    // Stop the running load before loading the other app's statuses
                    job.cancel(null);
                    // Starts loading statuses with the new app selection after the previous job
                    // has been cancelled with no cause.
                    statusFragment.loadStatuses();
                    return;
                }
        }
    }
}
