/*
 * Dismisses a dialog on click; the action code picks a branch, and every branch ends by
 * dismissing.
 */
package app.chats;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Dialog dialog = this.dialog;
        // Action 0 and any other value both dismiss, so the code only chooses which branch runs.
        switch (i) {
            case 0:
                String whatsAppPackage = DirectChatFragment.whatsAppPackage;
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
