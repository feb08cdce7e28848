/*
 * Wraps an already inflated row whose root is a LinearLayout and exposes its Button and TextView
 * as fields, so callers need not look them up again. bind is the only way to get an instance: it
 * finds both children and either builds the binding or throws an exception naming the view it
 * could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.vseinstrumenti.R;

/** Contains linear button and text layout. */
public final class ButtonTextRowBinding implements ViewBinding {
    @NonNull private final LinearLayout root;

    @NonNull public final Button button;

    @NonNull public final TextView textView;

    private ButtonTextRowBinding(
            @NonNull LinearLayout root, @NonNull Button button, @NonNull TextView textView) {
        this.root = root;
        this.button = button;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonTextRowBinding bind(@NonNull View view) {
        // Holds the ID most recently searched for, so a failed lookup names exactly that view; for
        // example, if the button is found but the text is not, id holds R.id.buttonRowText and the
        // message names it.
        int id;
        missingId:
        {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.buttonRowText;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new ButtonTextRowBinding((LinearLayout) view, button, textView);
                }
            }
            break missingId;
        }
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
