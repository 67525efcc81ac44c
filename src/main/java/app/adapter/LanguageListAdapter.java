/*
 * Shows LangauageModel entries as language_list rows with a name, a flag and a check icon, and
 * styles each row by its isSelected flag. Binding a selected row also copies its languageDes into
 * App.defaultLanguage, so the app-wide default follows the selected row bound last. Each bind
 * attaches a LanguageClickListener that rewrites the selection flags and calls
 * notifyDataSetChanged. That call runs every row through this adapter's binding again.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.LangauageModel;

public final class LanguageListAdapter extends RecyclerView.Adapter {
    /**
     * Shared with LanguageClickListener, which changes the isSelected flags in place.
     */
    public final List<LangauageModel> languages;
    public final Activity activity;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;


        List<LangauageModel> list1 = languages;


        TextView nameView = languageViewHolder.nameView;


        nameView.setText(list1.get(position).language);
        int flag = list1.get(position).flag;


        ImageView flagView = languageViewHolder.flagView;

        flagView.setImageResource(flag);

        // Clips the flag image to the view's outline shape.
        flagView.setClipToOutline(true);

        View v = languageViewHolder.itemLayout;



        TextView nameText = languageViewHolder.nameView;

        ImageView checkView = languageViewHolder.checkView;
        byte visibility;
        Context colorContext;
        // A selected row gets the selected background, white text and a VISIBLE (0) check. Any
        // other row gets the unselected background, lang_selected_bg_color text and an INVISIBLE
        // (4) check box icon that still keeps its space.
        if (languages.get(position).isSelected) {
            v.setBackgroundResource(R.drawable.language_selected);
            colorContext = activity;

            nameText.setTextColor(colorContext.getColor(R.color.white));

            checkView.setImageResource(R.drawable.ic_check);

            // Binding has a side effect: the global default language changes whenever a selected
            // row is bound, e.g. during the rebind after a tap.
            App.defaultLanguage = languages.get(position).languageDes;
            visibility = 0;
        } else {
            v.setBackgroundResource(R.drawable.language_unselected);
            colorContext = activity;

            nameText.setTextColor(colorContext.getColor(R.color.lang_selected_bg_color));
            visibility = 4;

            checkView.setImageResource(R.drawable.ic_check_box);
        }

        checkView.setVisibility(visibility);

        // A new listener is made on each bind and holds this bind's position and holder.
        LanguageClickListener clickListener = new LanguageClickListener(this, position, languageViewHolder);
        languageViewHolder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates from the activity rather than the parent's context; attachToRoot is false
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.language_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        return new LanguageViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    /**
     * Only the activity is checked for null; a null list would make getItemCount throw.
     */
    public LanguageListAdapter(Activity activity, ArrayList languages) {
        super();


        Intrinsics.checkNotNullParameter(activity, "activity");


        this.languages = languages;
        this.activity = activity;
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView flagView;
        public final ImageView checkView;
        public final ConstraintLayout itemLayout;


        public LanguageViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_countryname);
            flagView = itemView.findViewById(R.id.iv_countryFlag);
            checkView = itemView.findViewById(R.id.select_language_iv);
            itemLayout = itemView.findViewById(R.id.mainItem);
        }
    }
}
