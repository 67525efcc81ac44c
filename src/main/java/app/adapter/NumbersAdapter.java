/*
 * RecyclerView adapter for saved phone numbers, where each row shows the number with a leading "+"
 * and its title. Binding attaches three listeners tied to the row's position. Tapping the row or
 * the WhatsApp button calls openWhatsApp with the stored number. The delete button passes the
 * row's model to the callback given to the constructor. openWhatsApp builds a chat link and sends
 * it only to the package named by DirectChatFragment.whatsAppPackage.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.chats.DirectChatFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.NumbersModel;

public final class NumbersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference; listeners read it again at click time using their captured position, so
     * changes made after binding affect which entry a click uses.
     */
    public final List<NumbersModel> numbers;
    /**
     * Receives the model whose delete button was tapped; the adapter itself does not remove the
     * entry or refresh the list.
     */
    public final Function1<? super NumbersModel, Unit> listener;
    public final Activity activity;

    public static final class NumbersViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public final TextView titleText;
        public final ImageView deleteButton;
        public final ImageView whatsappButton;

        public NumbersViewHolder(View itemView) {
            super(itemView);
            this.numberText = (TextView) itemView.findViewById(R.id.tv_number);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_title);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.btn_delete);
            this.whatsappButton = (ImageView) itemView.findViewById(R.id.btn_whatsapp);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the activity rather than the parent's context.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.numbers_list, parent, false);
        return new NumbersViewHolder(inflate);
    }

    public NumbersAdapter(FragmentActivity fragmentActivity, ArrayList<NumbersModel> arrayList, Function1<? super NumbersModel, Unit> itemCallback) {
        this.numbers = arrayList;
        this.listener = itemCallback;
        this.activity = fragmentActivity;
    }

    @Override
    public final int getItemCount() {
        return numbers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        NumbersViewHolder viewHolder = (NumbersViewHolder) holder;
        // The stored number has no "+"; for example, a stored "123" is shown as "+123".
        String number = "+" + numbers.get(i).number;
        viewHolder.numberText.setText(number);

        String title = numbers.get(i).title;
        viewHolder.titleText.setText(title);

        // Handle delete button click
        viewHolder.deleteButton.setOnClickListener(new NumberDeleteListener(this, i));
        // Tapping the row and tapping the WhatsApp button open the same chat; both listeners use
        // i, the position at bind time.
        viewHolder.itemView.setOnClickListener(new ChatClickListener2(this,i));

        // Handle WhatsApp button click
        viewHolder.whatsappButton.setOnClickListener(new ChatButtonListener(this,i));
    }



    public final void openWhatsApp(String num) {
        // The number goes into the link without the "+" added for display, and the text parameter
        // is left empty.
        String url = "https://wa.me/" + num + "?text=";
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        try {
            // Because the intent is limited to one package, startActivity throws
            // ActivityNotFoundException when that app is not installed, and the catch turns this
            // into a toast.
            i.setPackage(DirectChatFragment.whatsAppPackage);
            activity.startActivity(i);
        } catch (Exception e) {
            Toast.makeText(activity, "App not found.", Toast.LENGTH_SHORT).show();
        }
    }

}
