/*
 * Binds a FrameLayout that holds a single ProgressBar with id pbLoading. ToolbarListBinding2 uses
 * it for its viewLoading include.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ProgressBarBinding implements ViewBinding {
    public final ProgressBar pbLoading;
    private final FrameLayout rootView;

    private ProgressBarBinding(FrameLayout rootView, ProgressBar pbLoading) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ProgressBarBinding bind(View rootView) {
        // There is only one lookup, so the id constant is used directly rather than tracked in a
        // variable. A missing pbLoading throws before the root cast, and a non-FrameLayout root
        // throws ClassCastException afterwards.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbLoading);
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.pbLoading);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ProgressBarBinding((FrameLayout) rootView, progressBar);
    }
}
