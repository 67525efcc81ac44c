/*
 * Handles clicks that leave selection mode in ActivityChatDetail or switch ChatsFragment and
 * StatusFragment to the WhatsApp Business tab. The `kind` value picks the handler and `target`
 * must be the object that handler casts it to. The tab cases mirror the WhatsApp cases of
 * ChatDetailClickListener with colours and flags reversed. The chats case may first show an
 * interstitial, and it clears a static flag in WelcomeScreenActivity so that happens once per
 * setting of that flag. Both tab cases update the shared counter `aj.B` before setting the
 * business flag.
 */
package app.listeners2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.chats.ChatsFragment;
import app.chats.StatusFragment;
import app.consent.PreferenceStore;
import app.databinding.AllChatsFragmentBinding;
import app.databinding.StatusBinding;

import com.google.android.gms.internal.ads.aj;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityChatDetail;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity;

/**
 * Groups several click handlers behind one View.OnClickListener so the same type serves the chat
 * detail, chats and status screens.
 */
public final class ChatSwitchClickListener implements View.OnClickListener {
    // Selects which of the click handlers below this instance runs
    public final int kind;
    /**
     * Target for the chosen handler: an ActivityChatDetail for kind 0, a ChatsFragment for 1 and a
     * StatusFragment for any other kind. A mismatch throws ClassCastException on click.
     */
    public final Object target;

    /**
     * Stores both values unchecked; a wrong pairing only fails at click time.
     */
    public ChatSwitchClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The clicked view is ignored; kind and target decide the action.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    ActivityChatDetail detail = (ActivityChatDetail) target;
                    Intrinsics.checkNotNullParameter(detail, "this$0");
                    // Leaves message selection mode in the chat detail screen.
                    detail.exitSelectionMode();
                    return;
                }
            case 1:
                {
                    ChatsFragment chatsFragment = (ChatsFragment) target;
                    Intrinsics.checkNotNullParameter(chatsFragment, "this$0");
                    // Show an ad on the first switch for users without a purchase
                    if (!PreferenceStore.getInstance(chatsFragment.requireActivity()).getBoolean("purchase", false)
                            && WelcomeScreenActivity.isRunning) {
                        // Clearing the static flag first means later switches skip the ad until
                        // WelcomeScreenActivity.isRunning is set true again.
                        WelcomeScreenActivity.isRunning = false;
                        MainActivity.Companion.showInterstitialThenOpen(chatsFragment.requireActivity(), null);
                    }
                    AllChatsFragmentBinding binding = chatsFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The Business tab becomes selected and the WhatsApp tab unselected, the
                    // reverse of ChatDetailClickListener.
                    binding.businessTab.setBackgroundResource(R.drawable.selected_bg_shape);
                    AllChatsFragmentBinding binding1 = chatsFragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding1.whatsappTab.setBackgroundResource(R.drawable.unselected_bg_shape);
                    AllChatsFragmentBinding binding2 = chatsFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The active Business tab turns white and the WhatsApp tab takes the theme
                    // colour, both tinted with MULTIPLY.
                    int white = ContextCompat.getColor(chatsFragment.requireContext(), R.color.white);
                    binding2.businessIcon.setColorFilter(white, PorterDuff.Mode.MULTIPLY);
                    AllChatsFragmentBinding binding3 = chatsFragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.businessTitle.setTextColor(chatsFragment.requireContext().getColor(R.color.white));
                    AllChatsFragmentBinding binding4 = chatsFragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int themeColor = ContextCompat.getColor(chatsFragment.requireContext(), R.color.theme_color);
                    binding4.whatsappIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
                    AllChatsFragmentBinding binding5 = chatsFragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding5.whatsappTitle.setTextColor(chatsFragment.requireContext().getColor(R.color.theme_color));
                    AllChatsFragmentBinding binding6 = chatsFragment.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A detached fragment has no context, and the empty-state text is then set to
                    // null.
                    Context context = chatsFragment.getContext();
                    String text = context != null
                            ? context.getString(R.string.here_you_will_see_all_whatsapp_business_recovered_text_messages)
                            : null;
                    binding6.emptyMessage.setText(text);
                    // Counts switches between the two apps
                    if (!chatsFragment.isBusinessApp) {
                        // Increments only when coming from WhatsApp, so repeated taps on Business
                        // don't add to the count.
                        aj.B++;
                    }
                    Log.d("neutralClickCounts", "" + aj.B);
                    // Set after the count check so that check sees the previous tab.
                    chatsFragment.isBusinessApp = true;
                    // Runs the fragment's resume logic again with isBusinessApp now true.
                    chatsFragment.onResume();
                    return;
                }
            default:
                {
                    // Any kind other than 0 or 1 switches the status screen to Business.
                    StatusFragment statusFragment = (StatusFragment) target;
                    Intrinsics.checkNotNullParameter(statusFragment, "this$0");
                    StatusBinding binding = statusFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.businessTab.setBackgroundResource(R.drawable.selected_bg_shape);
                    StatusBinding binding1 = statusFragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding1.whatsappTab.setBackgroundResource(R.drawable.unselected_bg_shape);
                    StatusBinding binding2 = statusFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int white = ContextCompat.getColor(statusFragment.requireContext(), R.color.white);
                    binding2.businessIcon.setColorFilter(white, PorterDuff.Mode.MULTIPLY);
                    StatusBinding binding3 = statusFragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.businessTitle.setTextColor(statusFragment.requireContext().getColor(R.color.white));
                    StatusBinding binding4 = statusFragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int themeColor = ContextCompat.getColor(statusFragment.requireContext(), R.color.theme_color);
                    binding4.whatsappIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
                    StatusBinding binding5 = statusFragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding5.whatsappTitle.setTextColor(statusFragment.requireContext().getColor(R.color.theme_color));
                    // appName and isBusiness are both set before loadStatuses runs below.
                    statusFragment.appName = "WhatsApp Business";
                    StatusBinding binding6 = statusFragment.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Context context = statusFragment.getContext();
                    String text = context != null ? context.getString(R.string.no_whatsapp_messenger_status_found)
                            : null;
                    binding6.emptyMessage.setText(text);
                    // Counts switches between the two apps
                    if (!statusFragment.isBusiness) {
                        aj.B++;
                    }
                    // Set after the count check, which needs the old value.
                    statusFragment.isBusiness = true;
                    Job job = statusFragment.job;
                    if (job == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("job");
                        throw null;
                    }
                    // Stop the running load before loading the other app's statuses
                    job.cancel(null);
                    // Starts loading statuses for Business after the old job has been cancelled
                    // with no cause.
                    statusFragment.loadStatuses();
                    return;
                }
        }
    }
}
