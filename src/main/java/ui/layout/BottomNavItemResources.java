/*
 * Overrides only two NavigationItemView methods, so this subclass differs from its parent only in
 * the layout and margin resource ids it returns.
 */
package ui.layout;

import android.content.Context;

import navigation.NavigationItemView;

/**
 * Navigation item view that uses the bottom navigation item layout and margin.
 */
public final class BottomNavItemResources extends NavigationItemView {

    public BottomNavItemResources(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutResId() {
        // Returns a layout resource id from the app's generated R class.
        return wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R.layout.design_bottom_navigation_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        // Returns a dimension resource id, not a pixel value; the caller has to resolve it to
        // pixels.
        return wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R.dimen.design_bottom_navigation_margin;
    }
}
