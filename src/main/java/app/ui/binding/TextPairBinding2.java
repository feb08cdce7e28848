/*
 * Wraps a LinearLayout that holds two AppCompatTextViews and exposes them as fields. bind finds
 * the first and then the second text by ID. It either builds the binding or throws an exception
 * naming the text whose ID was not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

/** Contains two text views inside a linear layout. */
public final class TextPairBinding2 implements ViewBinding {
    @NonNull private final LinearLayout root;

    @NonNull public final AppCompatTextView firstText;

    @NonNull public final AppCompatTextView secondText;

    private TextPairBinding2(
            @NonNull LinearLayout root,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextPairBinding2 bind(@NonNull View view) {
        // Holds the ID being searched; if firstText is absent, secondText is never searched and
        // the message names firstText.
        int id;
        missingId:
        {
            id = R.id.firstText;
            AppCompatTextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText != null) {
                id = R.id.secondText;
                AppCompatTextView secondText = ViewBindings.findChildViewById(view, id);
                if (secondText != null) {
                    // Reached only when both texts are found; the root cast throws
                    // ClassCastException if view is not a LinearLayout.
                    return new TextPairBinding2((LinearLayout) view, firstText, secondText);
                }
            }
            break missingId;
        }
        // Reached only via the break, with id set to firstText or secondText, whichever lookup
        // failed.
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
