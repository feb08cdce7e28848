/*
 * Binds a FrameLayout-rooted loading view made of a Lottie animation and a message TextView. bind
 * takes a view the caller has already inflated. It fails with a NullPointerException naming the
 * first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingBinding2 implements ViewBinding {
    private final FrameLayout rootLayout;

    public final LottieAnimationView animationView;

    public final TextView messageText;

    private LoadingBinding2(@NonNull FrameLayout rootLayout, @NonNull LottieAnimationView animationView,
                            @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LoadingBinding2 bind(@NonNull View view) {
        int id;
        // id is set before each search, so after the break it names the view not found. The
        // animation is checked first, so if both views are absent the message names 2131363465.
        missingId: {
            id = 2131363465;
            LottieAnimationView animationView = ViewBindings.findChildViewById(view, 2131363465);
            if (animationView != null) {
                id = 2131364632;
                TextView messageText = ViewBindings.findChildViewById(view, 2131364632);
                if (messageText != null) {
                    // The root must be a FrameLayout, or this cast throws ClassCastException.
                    return new LoadingBinding2((FrameLayout) view, animationView, messageText);
                }
            }
            break missingId;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
