/*
 * Holds typed references to the views of the button-pair layout: a FrameLayout root, two buttons,
 * a LinearLayout row and a message TextView. inflate builds R.layout.layout_button_pair and hands
 * its root to bind. bind looks up each required child by id and constructs the binding only if all
 * four are found, otherwise it throws. Once built, the references do not change, and callers read
 * the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;

public final class ButtonPairBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final TextView messageText;

    private ButtonPairBinding(@NonNull FrameLayout rootView, @NonNull Button primaryButton,
            @NonNull Button secondaryButton, @NonNull LinearLayout buttonRow,
            @NonNull TextView messageText) {
        this.root = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonRow = buttonRow;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached still lets parent supply layout params for the root, while adding
        // it stays under the flag below; attachToParent true requires a non-null parent, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.layout_button_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPairBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id to the error below.
        int id;
        // Lookups run in declaration order, so the first absent child decides the error: with
        // primaryButton present and secondaryButton absent, id stays R.id.secondaryButton when the
        // block is left and the message names that resource.
        missingId: {
            id = R.id.primaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.buttonRow;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            // The messageText field is filled from the view with id dialogMessageText.
            id = R.id.dialogMessageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new ButtonPairBinding((FrameLayout) rootView, primaryButton, secondaryButton,
                    buttonRow, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
