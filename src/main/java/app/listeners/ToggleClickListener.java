/*
 * Click listener whose int type picks the action and the expected class of target. Type 0 calls
 * openInappScreen on a MainActivity. Any other value switches a DirectChatFragment to the
 * messenger tab, undoing SwitchClickListener's business branch step for step.
 */
package app.listeners;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.File;

import app.chats.DirectChatFragment;
import app.databinding.DirectChatBinding;
import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

public final class ToggleClickListener implements View.OnClickListener {
    /**
     * Cast on click to the class the type selects; a mismatch throws ClassCastException.
     */
    public final Object target;
    public final int type;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                   {
                    MainActivity context = (MainActivity) target;
                    Intrinsics.checkNotNullParameter(context, "this$0");
                    // This is the same action ActivityClickListener performs, selected here by
                    // type 0.
                    context.openInappScreen();
                    return;}
            default:{
                DirectChatFragment context = (DirectChatFragment) target;
                String whatsAppPackage = DirectChatFragment.whatsAppPackage;
                // Throws before any view is touched if target is null.
                Intrinsics.checkNotNullParameter(context, "this$0");
                // The colours are the inverse of SwitchClickListener's: the messenger tab gets
                // selected_bg_shape with white, and the business tab gets unselected_bg_shape with
                // theme_color.
                context.getBinding().businessTab.setBackgroundResource(R.drawable.unselected_bg_shape);
                context.getBinding().messengerTab.setBackgroundResource(R.drawable.selected_bg_shape);
                context.getBinding().businessIcon.setColorFilter(ContextCompat.getColor(context.requireContext(), R.color.theme_color), PorterDuff.Mode.MULTIPLY);
                context.getBinding().businessText.setTextColor(context.requireContext().getColor(R.color.theme_color));
                context.getBinding().messengerIcon.setColorFilter(ContextCompat.getColor(context.requireContext(), R.color.white), PorterDuff.Mode.MULTIPLY);
                context.getBinding().messengerText.setTextColor(context.requireContext().getColor(R.color.white));
                // Replaces the business value that SwitchClickListener stores in the same static
                // field.
                DirectChatFragment.whatsAppPackage = "com.whatsapp";
                DirectChatBinding binding = context.getBinding();
                Context fragmentContext = context.getContext();
                String string = fragmentContext != null ? fragmentContext.getString(R.string.no_history_found_yet_messenger) : null;
                // The empty-history message switches to the messenger wording to match the
                // selected tab.
                binding.noHistoryText.setText(string);
                return;}
        }
    }

    public ToggleClickListener(int n, Object object) {
        this.type = n;
        this.target = object;
    }

}
