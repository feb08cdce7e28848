/*
 * Static view helpers: one dismisses the soft keyboard for an EditText's window, and the other
 * builds a solid-color background drawable whose corner radius comes from the theme.
 */
package feedback.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

public abstract class ViewUtils {
    public static final void hideKeyboard(EditText view) {
        InputMethodManager inputMethodManager = ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
        // getSystemService can return null, in which case the keyboard request is skipped.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Background with rounded top corners only.
    public static final GradientDrawable createRoundedBackground(FeedbackSettings settings, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // Radii are x/y pairs ordered top-left, top-right, bottom-right, bottom-left, so the
        // banner image's px() rounds the top two corners and the zeros leave the bottom two
        // square.
        drawable.setCornerRadii(new float[]{settings.getBannerImage().px(), settings.getBannerImage().px(),
                settings.getBannerImage().px(), settings.getBannerImage().px(), 0f, 0f, 0f, 0f});
        drawable.setColor(ColorStateList.valueOf(color));
        return drawable;
    }
}
