/*
 * Binds the direct-chat page's views from fragment_text to typed fields. inflate creates the
 * layout and hands its root to bind, which casts the root and ten looked-up children into the
 * constructor. Besides the fields named after the ids, the constructor fills a second set of names
 * with the same objects: messengerTab with whatsapp, businessTab with whatsappbussines, the two
 * icons, the two texts, and noHistoryText with directChatDiscription. Code reading either name of
 * a pair sees the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.aj;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/** View binding of fragment_text (the direct-chat page), written by hand. */
public final class DirectChatBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnAddContact;
    public final TextView directChatDiscription;
    public final ImageView ivWhatsapp;
    public final ImageView ivWhatsappBusiness;
    public final ConstraintLayout layoutDescription;
    public final RecyclerView numbersRecyclerview;
    public final TextView tvWhatsapp;
    public final TextView tvWhatsappBusiness;
    public final ConstraintLayout whatsapp;
    public final ConstraintLayout whatsappbussines;
    // The names the tab listeners use for the same views
    public final ConstraintLayout messengerTab;
    public final ConstraintLayout businessTab;
    public final ImageView messengerIcon;
    public final ImageView businessIcon;
    public final TextView messengerText;
    public final TextView businessText;
    public final TextView noHistoryText;

    /**
     * Only the eleven id-based views are parameters; the seven alias fields are derived inside the
     * constructor.
     */
    public DirectChatBinding(ConstraintLayout rootView, ImageView btnAddContact, TextView directChatDiscription, ImageView ivWhatsapp, ImageView ivWhatsappBusiness, ConstraintLayout layoutDescription, RecyclerView numbersRecyclerview, TextView tvWhatsapp, TextView tvWhatsappBusiness, ConstraintLayout whatsapp, ConstraintLayout whatsappbussines) {
        this.rootView = rootView;
        this.btnAddContact = btnAddContact;
        this.directChatDiscription = directChatDiscription;
        this.ivWhatsapp = ivWhatsapp;
        this.ivWhatsappBusiness = ivWhatsappBusiness;
        this.layoutDescription = layoutDescription;
        this.numbersRecyclerview = numbersRecyclerview;
        this.tvWhatsapp = tvWhatsapp;
        this.tvWhatsappBusiness = tvWhatsappBusiness;
        this.whatsapp = whatsapp;
        this.whatsappbussines = whatsappbussines;
        // The aliases share references, not copies, so hiding messengerTab also hides whatsapp. A
        // change to the parameters must be mirrored in these assignments, or an alias would point
        // at a different view than its twin.
        this.messengerTab = whatsapp;
        this.businessTab = whatsappbussines;
        this.messengerIcon = ivWhatsapp;
        this.businessIcon = ivWhatsappBusiness;
        this.messengerText = tvWhatsapp;
        this.businessText = tvWhatsappBusiness;
        this.noHistoryText = directChatDiscription;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no LayoutParams from its layout_ attributes.
     */
    public static DirectChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for LayoutParams during inflate. With attachToParent true it must be
     * non-null, since addView is called on it.
     */
    public static DirectChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DirectChatBinding bind(View root) {
        // There is no null check, so a null result becomes a null field and its alias is null too.
        // A view of another type throws ClassCastException.
        return new DirectChatBinding((ConstraintLayout) root,
                (ImageView) aj.n(root, R.id.btnAddContact),
                (TextView) aj.n(root, R.id.direct_chat_discription),
                (ImageView) aj.n(root, R.id.iv_whatsapp),
                (ImageView) aj.n(root, R.id.iv_whatsapp_business),
                (ConstraintLayout) aj.n(root, R.id.layout_description),
                (RecyclerView) aj.n(root, R.id.numbers_recyclerview),
                (TextView) aj.n(root, R.id.tv_whatsapp),
                (TextView) aj.n(root, R.id.tv_whatsapp_business),
                (ConstraintLayout) aj.n(root, R.id.whatsapp),
                (ConstraintLayout) aj.n(root, R.id.whatsappbussines));
    }
}
