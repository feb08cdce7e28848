/*
 * Wraps a FrameLayout that holds a LottieAnimationView and an AppCompatTextView, exposing both as
 * fields. bind finds the animation and then the text by ID. It returns the binding, or throws an
 * exception carrying the resource name of the view it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import ru.cynetro.vseinstrumenti.R;

/** Contains frame Lottie animation and text layout. */
public final class LottieFrameBinding implements ViewBinding {
    @NonNull private final FrameLayout root;

    @NonNull public final LottieAnimationView animationView;

    @NonNull public final AppCompatTextView textView;

    private LottieFrameBinding(
            @NonNull FrameLayout root,
            @NonNull LottieAnimationView animationView,
            @NonNull AppCompatTextView textView) {
        this.root = root;
        this.animationView = animationView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LottieFrameBinding bind(@NonNull View view) {
        // Tracks the ID being searched: if animationView is missing, textView is never searched
        // and the message names animationView; if only textView is missing, the message names
        // textView.
        int id;
        missingId:
        {
            id = R.id.animationView;
            // A view under this ID that is not a LottieAnimationView makes bind fail with
            // ClassCastException at the assignment.
            LottieAnimationView animationView = ViewBindings.findChildViewById(view, id);
            if (animationView != null) {
                id = R.id.textView;
                AppCompatTextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The root cast throws ClassCastException if view is not a FrameLayout.
                    return new LottieFrameBinding((FrameLayout) view, animationView, textView);
                }
            }
            break missingId;
        }
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
