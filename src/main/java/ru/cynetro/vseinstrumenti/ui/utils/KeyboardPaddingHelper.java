/*
 * Watches global layout passes of a DialogFragment's window and sets the bottom padding of a given
 * content view. The padding grows by the height of the screen that the visible window frame no
 * longer reaches. The constructor builds the layout listener, looks up the dialog window's decor
 * view and registers the listener through attach, and detach unregisters it. decorView and
 * layoutListener are shared by all three and never change after construction.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import ru.cynetro.vseinstrumenti.extensions.ViewNumberExtensionsKt;

// Adds bottom padding to the content view while the soft keyboard covers part of the dialog window.
public final class KeyboardPaddingHelper {

    private final View contentView;
    /**
     * Resolved once in the constructor. It stays null when the fragment has no dialog or window at
     * that moment, and then attach and detach do nothing.
     */
    private View decorView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardPaddingHelper(DialogFragment dialogFragment, View contentView) {
        this.contentView = contentView;
        // The lambda reads decorView when it runs, so the field may be assigned after the lambda
        // is built.
        layoutListener = () -> {
            Rect r = new Rect();
            if (decorView != null) {
                decorView.getWindowVisibleDisplayFrame(r);
            }
            Integer screenHeight;
            Context context;
            Resources resources;
            DisplayMetrics displayMetrics;
            if (decorView != null && (context = decorView.getContext()) != null
                    && (resources = context.getResources()) != null
                    && (displayMetrics = resources.getDisplayMetrics()) != null) {
                screenHeight = displayMetrics.heightPixels;
            } else {
                screenHeight = null;
            }
            // Screen height minus the bottom of the visible frame. Example: heightPixels 2000 and
            // r.bottom 1200 give 800. With no decor view or display metrics the result is 0, which
            // removes the padding.
            int keypadHeight = screenHeight != null ? screenHeight - r.bottom : 0;

            if (keypadHeight != 0) {
                if (contentView.getPaddingBottom() != keypadHeight) {
                    // Sets the padding to the covered height plus dpToPx(20). For the 800 example
                    // that is 800 + dpToPx(20), with the left, top and right padding kept.
                    contentView.setPadding(
                            contentView.getPaddingLeft(),
                            contentView.getPaddingTop(),
                            contentView.getPaddingRight(),
                            keypadHeight + ViewNumberExtensionsKt.dpToPx(20));
                }
            } else {
                // Padding is reset only when it is not already 0, which avoids a redundant
                // setPadding on every layout pass.
                if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(
                            contentView.getPaddingLeft(),
                            contentView.getPaddingTop(),
                            contentView.getPaddingRight(),
                            0);
                }
            }
        };

        // getDialog returns null before the dialog is created, so the helper must be built once
        // the dialog exists, or it never attaches.
        Dialog dialog = dialogFragment.getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        decorView = window != null ? window.getDecorView() : null;
        attach();
    }

    /**
     * Removes the listener added by attach. It should be called before the dialog goes away so the
     * decor view stops calling back into contentView.
     */
    public final void detach() {
        if (this.decorView != null) {
            ViewTreeObserver viewTreeObserver = this.decorView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
            }
        }

    }

    public final void attach() {
        if (this.decorView != null) {
            if (this.decorView != null) {
                ViewTreeObserver viewTreeObserver = this.decorView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener);
                }
            }

        }
    }
}
