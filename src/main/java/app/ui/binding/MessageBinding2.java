/*
 * Binds a FrameLayout root whose single required child, an AppCompatTextView with id messageText,
 * becomes the messageText field; only bind is offered, for a tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class MessageBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AppCompatTextView messageText;

    private MessageBinding2(@NonNull FrameLayout rootView, @NonNull AppCompatTextView messageText) {
        this.root = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MessageBinding2 bind(@NonNull View rootView) {
        // A single lookup needs no labeled block: a null result throws at once naming messageText,
        // and the FrameLayout cast below runs only after the child was found.
        AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
        if (messageText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.messageText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new MessageBinding2((FrameLayout) rootView, messageText);
    }
}
