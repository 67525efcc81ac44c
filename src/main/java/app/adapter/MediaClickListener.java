/*
 * Opens MediaActivity for a tapped media item when the position captured at bind time is still
 * inside the adapter's items. It passes the item's name and the adapter's isStatus flag to i_2.i
 * and puts the holder's current absolute position and isStatus into the intent. It then increments
 * aj.B and hands the intent to MainActivity.Companion.showAdThenStart. A position past the end of
 * the list does nothing.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.i_2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.MediaActivity;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel;

public final class MediaClickListener implements View.OnClickListener {
    public final int position;
    public final MediaAdapter adapter;
    public final MediaAdapter.MediaViewHolder holder;

    public MediaClickListener(int position, MediaAdapter adapter, MediaAdapter.MediaViewHolder holder) {
        this.position = position;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        MediaAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        MediaAdapter.MediaViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");

        ArrayList<MediaModel> items = adapter.items;
        int position = this.position;
        // A position at or past the current size means the list shrank after binding, and the tap
        // is ignored.
        if (position < items.size()) {
            Activity activity = adapter.activity;
            Intent intent = new Intent(activity, MediaActivity.class);
            i_2.i(activity, "mediaPath", items.get(position).name);
            boolean isStatus = adapter.isStatus;
            i_2.i(activity, "isStatus", isStatus);
            // This is the holder's live position, which can differ from the bound position after
            // inserts or removals. It is RecyclerView.NO_POSITION (-1) when it cannot be
            // determined.
            int adapterPosition = holder.getAbsoluteAdapterPosition();

            // The receiving screen has to read this extra under the key exactly as spelled here,
            // postion.
            intent.putExtra("postion", adapterPosition);
            intent.putExtra("isStatus", isStatus);
            aj.B++;
            MainActivity.Companion.showAdThenStart(activity, intent);
        }
    }
}
