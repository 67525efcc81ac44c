/*
 * Collects the home screen's views from content_main into typed fields. bind takes an existing
 * root, looks up eight ids under it and keeps only the results. The root is not stored and there
 * is no inflate, so the layout must already exist when bind is called.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.aj;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * Binding of content_main (the home screen's top bar, pro panel, ad slot, pages and bottom tabs),
 * written by hand in place of the generated one.
 */
public final class ContentMainBinding {
    public final FrameLayout banner;
    public final ImageView drawerBtn;
    public final TextView mainTitle;
    public final FrameLayout nativeAdView;
    public final ConstraintLayout proLayout;
    public final ImageView searchBtn;
    public final BottomNavigationView tabs;
    public final ViewPager2 viewpager2;

    public ContentMainBinding(FrameLayout banner, ImageView drawerBtn, TextView mainTitle, FrameLayout nativeAdView,
            ConstraintLayout proLayout, ImageView searchBtn, BottomNavigationView tabs, ViewPager2 viewpager2) {
        this.banner = banner;
        this.drawerBtn = drawerBtn;
        this.mainTitle = mainTitle;
        this.nativeAdView = nativeAdView;
        this.proLayout = proLayout;
        this.searchBtn = searchBtn;
        this.tabs = tabs;
        this.viewpager2 = viewpager2;
    }

    /**
     * Results are cast without a null check, so an id that yields null leaves its field null,
     * while a view of another type throws ClassCastException. The argument order must match the
     * constructor: banner, drawer button, title, ad slot, pro panel, search, tabs, pager.
     */
    public static ContentMainBinding bind(View root) {
        return new ContentMainBinding((FrameLayout) aj.n(root, R.id.banner), (ImageView) aj.n(root, R.id.drawer_btn),
                (TextView) aj.n(root, R.id.mainTitle), (FrameLayout) aj.n(root, R.id.native_adView),
                (ConstraintLayout) aj.n(root, R.id.pro_layout), (ImageView) aj.n(root, R.id.searchBtn),
                (BottomNavigationView) aj.n(root, R.id.tabs), (ViewPager2) aj.n(root, R.id.viewpager2));
    }
}
