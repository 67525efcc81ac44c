/*
 * Gathers the side drawer's views from custom_drawer. bind works on an already created root, looks
 * up each id under it and passes the results, uncheck for null, to the constructor. The pro panel
 * is not kept as a plain view but wrapped in its own ProLayoutBinding, and the root itself is not
 * stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.aj;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * Binding of custom_drawer (the home screen's side drawer), written by hand in place of the
 * generated one.
 */
public final class CustomDrawerBinding {
    public final Switch darkmodeSwitch;
    public final ConstraintLayout layoutExit;
    public final ConstraintLayout layoutPrivacypolicy;
    public final ConstraintLayout layoutRate;
    public final ConstraintLayout layoutRemove;
    public final ConstraintLayout layoutShare;
    /**
     * A nested binding rather than a view; bind builds it from the pro_layout result.
     */
    public final ProLayoutBinding proLayout;
    public final ImageView tvDrawerCross;
    public final TextView tvIvLanguage;
    public final TextView tvIvRemove;
    /**
     * Kept as a plain View with no cast, so any view type under R.id.view is accepted.
     */
    public final View view;

    public CustomDrawerBinding(Switch darkmodeSwitch, ConstraintLayout layoutExit, ConstraintLayout layoutPrivacypolicy,
            ConstraintLayout layoutRate, ConstraintLayout layoutRemove, ConstraintLayout layoutShare,
            ProLayoutBinding proLayout, ImageView tvDrawerCross, TextView tvIvLanguage, TextView tvIvRemove, View view) {
        this.darkmodeSwitch = darkmodeSwitch;
        this.layoutExit = layoutExit;
        this.layoutPrivacypolicy = layoutPrivacypolicy;
        this.layoutRate = layoutRate;
        this.layoutRemove = layoutRemove;
        this.layoutShare = layoutShare;
        this.proLayout = proLayout;
        this.tvDrawerCross = tvDrawerCross;
        this.tvIvLanguage = tvIvLanguage;
        this.tvIvRemove = tvIvRemove;
        this.view = view;
    }

    public static CustomDrawerBinding bind(View root) {
        // A null result passes through its cast as null. The exception is pro_layout, whose result
        // goes to ProLayoutBinding.bind, so that call runs as part of this bind, before the
        // constructor. The arguments follow the constructor's parameter order.
        return new CustomDrawerBinding((Switch) aj.n(root, R.id.darkmode_switch),
                (ConstraintLayout) aj.n(root, R.id.layout_exit), (ConstraintLayout) aj.n(root, R.id.layout_privacypolicy),
                (ConstraintLayout) aj.n(root, R.id.layout_rate), (ConstraintLayout) aj.n(root, R.id.layout_remove),
                (ConstraintLayout) aj.n(root, R.id.layout_share), ProLayoutBinding.bind(aj.n(root, R.id.pro_layout)),
                (ImageView) aj.n(root, R.id.tv_drawer_cross), (TextView) aj.n(root, R.id.tv_iv_language),
                (TextView) aj.n(root, R.id.tv_iv_remove), aj.n(root, R.id.view));
    }
}
