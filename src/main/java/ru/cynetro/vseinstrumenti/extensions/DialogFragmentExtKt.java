/*
 * Finds the window behind a DialogFragment's dialog and, below API level 35, sets a window flag
 * and then the status bar colour from a colour resource.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.app.Dialog;
import android.os.Build;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

public abstract class DialogFragmentExtKt {
    public static final Window getDialogWindow(DialogFragment fragment) {
        // When the fragment currently has no dialog, the result is null and the callers skip their
        // window changes.
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            return dialog.getWindow();
        }
        return null;
    }

    public static final void applyStatusBarColor(DialogFragment fragment, int colorRes) {
        if (Build.VERSION.SDK_INT < 35) {
            Window window = getDialogWindow(fragment);
            if (window != null) {
                window.addFlags(Integer.MIN_VALUE);
            }
            if (window != null) {
                window.setStatusBarColor(ContextCompat.getColor(window.getContext(), colorRes));
            }
        }
    }
}
