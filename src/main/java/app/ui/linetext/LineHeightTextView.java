package app.ui.linetext;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.styleable.TextAppearanceAttrs;
import app.theme.ThemeUtils;
import app.themeoverlay.ThemeContextWrapper;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

/**
 * Text view that applies a line height from its own attributes or its text appearance. A value set
 * directly on the view wins over one from the appearance. The feature flag attribute defaults to
 * true.
 */
public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        // The theme overlay has to be applied inside the super call, because Java allows no
        // statement before super().
        super(
                ThemeContextWrapper.wrap(context, attrs, android.R.attr.textViewStyle, 0),
                attrs,
                android.R.attr.textViewStyle);

        // Returns the wrapped context, so all theme lookups below see the overlay.
        Context context2 = getContext();
        boolean hasLineHeight;
        // When the flag resolves to false, the view keeps whatever line height the base TextView
        // gives it.
        if (ThemeUtils.resolveBoolean(
                context2, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = context2.getTheme();
            TypedArray textAppearanceAttrs =
                    theme.obtainStyledAttributes(
                            attrs, TextAppearanceAttrs.VIEW_ATTRS, android.R.attr.textViewStyle, 0);
            // The first index that yields a value wins, so index 2 is only read when index 1 gives
            // none.
            int resolvedLineHeight =
                    resolveLineHeight(context2, textAppearanceAttrs, 1, 2);

            // Recycled right after the last read; the array must not be touched after this.
            textAppearanceAttrs.recycle();
            hasLineHeight = resolvedLineHeight != -1;
            // There's no android:lineHeight set, check for a text appearance
            if (!hasLineHeight) {
                TypedArray textViewAttrs =
                        theme.obtainStyledAttributes(
                                attrs, TextAppearanceAttrs.VIEW_ATTRS, android.R.attr.textViewStyle, 0);
                // Index 0 is read as the text appearance resource id; -1 means none is set.
                int textAppearanceResId = textViewAttrs.getResourceId(0, -1);
                textViewAttrs.recycle();

                // The appearance's line height is only consulted when the view had none of its
                // own.
                if (textAppearanceResId != -1) {
                    applyTextAppearanceLineHeight(textAppearanceResId, theme);
                }
            }
        }
    }

    /**
     * Resolves line height from provided specs. The indices are tried in order until one of them
     * yields a line height; a spec may be a dimension or a theme attribute.
     *
     * @param context Context to resolve line height
     * @param attribute TypedArray that contains the specs to resolve
     * @param indices Indices of the specs to be resolved
     * @return resolved line height or -1 if it's not found
     */
    public static int resolveLineHeight(
            Context context, TypedArray attribute, int... indices) {
        int lineHeight = -1;
        // Stops at the first value >= 0, so a line height of 0 counts as found. With indices (1,
        // 2) where index 1 gives 24px, index 2 is never read. No indices returns -1.
        for (int index = 0; index < indices.length && lineHeight < 0; index++) {
            int currentIndex = indices[index];
            TypedValue typedValue = new TypedValue();
            // An index that is not defined fails getValue and drops to the else branch, which
            // yields -1, so the next index is tried.
            if (attribute.getValue(currentIndex, typedValue)
                    && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                // A theme-attribute reference is looked up in the context's theme. If the theme
                // does not define it, -1 results and the loop moves on.
                TypedArray secondTypedArray =
                        context
                                .getTheme()
                                .obtainStyledAttributes(new int[]{typedValue.data});
                lineHeight = secondTypedArray.getDimensionPixelSize(0, -1);
                secondTypedArray.recycle();
            } else {
                // Rounds to whole pixels. A defined value that is not a dimension makes TypedArray
                // throw.
                lineHeight = attribute.getDimensionPixelSize(currentIndex, -1);
            }
        }
        return lineHeight;
    }

    // Reapplies the line height when a text appearance is set after inflation
    @Override
    public final void setTextAppearance(Context context, int resId) {
        // super runs first so the new appearance is in place before its line height is laid over
        // it.
        super.setTextAppearance(context, resId);
        if (ThemeUtils.resolveBoolean(
                context, R.attr.textAppearanceLineHeightEnabled, true)) {
            // Uses the theme of the passed context, not the view's own.
            applyTextAppearanceLineHeight(resId, context.getTheme());
        }
    }

    /**
     * Apply line height spacing based on the provided textAppearance.
     *
     * @param textAppearanceResId id of the text appearance which has provided line height
     * @param theme current theme
     */
    public final void applyTextAppearanceLineHeight(int textAppearanceResId, Resources.Theme theme) {
        // Reads from the style resource itself, not from the view's XML attributes.
        TypedArray textAppearance =
                theme.obtainStyledAttributes(textAppearanceResId, TextAppearanceAttrs.STYLE_ATTRS);
        int lineHeight = resolveLineHeight(getContext(), textAppearance, 1, 2);
        textAppearance.recycle();
        // setLineHeight accepts only non-negative values. This keeps the -1 "not found" result out
        // and lets 0 through.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }
}
