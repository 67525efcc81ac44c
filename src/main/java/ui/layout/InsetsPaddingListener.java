/*
 * Adds system window insets to a view's stored padding, applies the result as relative padding,
 * and returns the same insets object so it can be used further.
 */
package ui.layout;

import android.view.View;

import compat.ViewSupport;
import compat.WindowInsetsWrapper;
import insets.InsetsHelper;

/**
 * Adds the system window insets to the relative padding, swapping left and right in RTL layouts.
 */
public final class InsetsPaddingListener implements InsetsHelper.OnInsetsListener {
  @Override
  public final WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets, InsetsHelper.PaddingValues padding) {

    // The bottom inset goes to bottom padding, and the top inset is never added.
    padding.bottom += insets.getBottomInset();
    boolean isRtl = ViewSupport.RtlImpl.getLayoutDirection(v) == View.LAYOUT_DIRECTION_RTL;
    int startInset = insets.getLeftInset();
    int endInset = insets.getRightInset();

    // In RTL the start edge is on the right, so the physical insets swap. For example, in RTL with
    // a left inset of 0 and a right inset of 24, start grows by 24 and end by 0.
    padding.start += isRtl ? endInset : startInset;
    padding.end += isRtl ? startInset : endInset;
    ViewSupport.RtlImpl.setPaddingRelative(v, padding.start, padding.top, padding.end, padding.bottom);
    return insets;
  }
}
