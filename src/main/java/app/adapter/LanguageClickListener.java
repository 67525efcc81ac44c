/*
 * Handles a tap on a language row. It marks the tapped language as selected in the adapter's
 * shared list, shows the check icon on that row at once and clears the flag on the other entries.
 * It then has the adapter rebind every row so colours and icons follow the new selection.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.LangauageModel;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageListAdapter adapter;
    public final int position;
    public final LanguageListAdapter.LanguageViewHolder  holder;

    public LanguageClickListener(LanguageListAdapter adapter, int position, LanguageListAdapter.LanguageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        LanguageListAdapter outer = this.adapter;

        Intrinsics.checkNotNullParameter(outer, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");

        List<LangauageModel> list3 = this.adapter.languages;

        list3.get(position).isSelected = true;
        ImageView checkView = holder.checkView;
        checkView.setImageResource(R.drawable.ic_check);

        // only the clicked language stays selected
        for (int i = 0; i < 11; ++i) {
            list3.get(i).isSelected = i == position;
        }

        // Rebinding also makes LanguageListAdapter copy the newly selected language into
        // App.defaultLanguage.
        outer.notifyDataSetChanged();
    }
}
