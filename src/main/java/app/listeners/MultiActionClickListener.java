/*
 * Handles one click according to kind, on one of four targets. 0 closes MainActivity's drawer, 1
 * copies ActivityChatDetail's select-all checkbox to every chat row, 2 advances the welcome
 * screen, possibly through the splash interstitial ad, and any other value clears ChatsFragment's
 * selection. The target is stored as Object and cast on each click, so kind and target type must
 * match or a ClassCastException follows.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.chats.ChatsFragment;
import app.databinding.ActivityChatDetailBinding;
import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.Splash;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityChatDetail;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.WelcomeScreenActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.AdCallback;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SingleChatModel;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * 0, 1, 2, or any other value for the chats fragment.
     */
    public final int kind;
    public final Object target;

    public MultiActionClickListener(int i, Object obj) {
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
                mainActivity.closeDrawer();
                return;
            case 1:
                ActivityChatDetail activityChatDetail = (ActivityChatDetail) obj;
                Intrinsics.checkNotNullParameter(activityChatDetail, "this$0");
                // ActivityChatDetail.chatListData is static, so this loop changes the list shared
                // by every reader of that field; with an empty list the loop does nothing and only
                // the adapter refresh follows.
                int size = ActivityChatDetail.chatListData.size();
                for (int i2 = 0; i2 < size; i2++) {
                    SingleChatModel singleChatModel = ActivityChatDetail.chatListData.get(i2);
                    ActivityChatDetailBinding binding = activityChatDetail.binding;
                    if (binding != null) {
                        // Every row copies the current checkbox state, so one tap selects or
                        // clears them all; for example, a checked box on a 3-row list sets all 3
                        // isChecked values to true.
                        singleChatModel.isChecked = binding.checkbox.isChecked();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                ActivityChatDetailBinding binding2 = activityChatDetail.binding;
                if (binding2 != null) {
                    // A null adapter means there is nothing to redraw, so the click ends without a
                    // refresh.
                    RecyclerView.Adapter<?> e_2Var = activityChatDetail.adapter;
                    if (e_2Var != null) {
                        e_2Var.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                WelcomeScreenActivity welcomeScreenActivity = (WelcomeScreenActivity) obj;
                boolean z = WelcomeScreenActivity.isRunning;
                Intrinsics.checkNotNullParameter(welcomeScreenActivity, "this$0");
                // The flag is set before branching, so it is true on both the first-install path
                // and the main-screen path.
                WelcomeScreenActivity.isRunning = true;
                if (welcomeScreenActivity.isFirstInstall) {
                    welcomeScreenActivity.checkWhatsappAndPermissions();
                    return;
                }
                // Without a loaded splash interstitial, the main screen opens at once and the
                // welcome screen finishes. Otherwise the ad is shown and an AdCallback bound to
                // this activity becomes its full-screen content callback, and this branch itself
                // neither starts MainActivity nor finishes.
                InterstitialAd splashAd = Splash.splashInterstitialAd;
                if (splashAd == null) {
                    welcomeScreenActivity.startActivity(new Intent(welcomeScreenActivity, MainActivity.class));
                    welcomeScreenActivity.finish();
                    return;
                }
                splashAd.show(welcomeScreenActivity);
                // The static field is read and checked again, and the callback is attached only if
                // it is still non-null.
                InterstitialAd splashAd2 = Splash.splashInterstitialAd;
                if (splashAd2 != null) {
                    splashAd2.setFullScreenContentCallback(new AdCallback(welcomeScreenActivity));
                    return;
                }
                return;
            default:
                ChatsFragment chatsFragment = (ChatsFragment) obj;
                int i3 = ChatsFragment.selectedCount;
                Intrinsics.checkNotNullParameter(chatsFragment, "this$0");
                // The selection is cleared first, and then onResume() is called directly to rerun
                // whatever the fragment does on resume.
                chatsFragment.clearSelection();
                chatsFragment.onResume();
                return;
        }
    }
}
