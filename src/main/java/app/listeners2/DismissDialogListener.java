/*
 * Closes the dialog given at construction when the clicked view is tapped; a null dialog is
 * rejected by the not-null check before dismiss is reached.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
            Dialog dialog = this.dialog;
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            dialog.dismiss();
        }
}
