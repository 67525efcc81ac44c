/*
 * Dialog that lists sort options in a vertical RecyclerView and hands the select listener to the
 * adapter. Its confirm button calls the confirm listener and then closes the dialog, while its
 * cancel button only closes it. Callers supply the option list and both listeners at construction.
 */
package app.consent;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.SortAdapter;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.SortModel;

public final class SortDialog extends Dialog {
    /**
     * Kept as passed in and handed straight to the adapter when the dialog is created.
     */
    public final ArrayList<SortModel> items;
    public final SelectListener selectListener;
    public final ConfirmListener confirmListener;

    public interface SelectListener {
        void onSelect(String data);
    }
    public interface ConfirmListener {
        void onConfirm();
    }
    public SortDialog(Context context, ArrayList<SortModel> items, SelectListener selectListener, ConfirmListener confirmListener) {
        super(context);
        this.items = items;
        this.selectListener = selectListener;
        this.confirmListener = confirmListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or the lookups below return null.
        setContentView(R.layout.sorting_dialog_layout);

        RecyclerView playlistRecyclerView = findViewById(R.id.playlist_list);
        SortAdapter sortAdapter = new SortAdapter(this.items, selectListener);
        playlistRecyclerView.setAdapter(sortAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        playlistRecyclerView.setLayoutManager(linearLayoutManager);

        Button addNewPlaylistButton = findViewById(R.id.positive_button_playlist);
        // With a null confirm listener the tap neither confirms nor dismisses, so the dialog stays
        // open.
        addNewPlaylistButton.setOnClickListener(view -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
                dismiss();
            }
        });

        Button cancelButton = findViewById(R.id.negative_button_playlist);
        // Cancel dismisses without calling either listener, so no choice is reported.
        cancelButton.setOnClickListener(view -> dismiss());


    }
}
