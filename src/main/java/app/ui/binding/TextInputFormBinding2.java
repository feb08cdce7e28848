/*
 * Binds a LinearLayout root holding four TextInputLayoutView fields, and exposes the root a second
 * time as layout. bind checks the ids edt_first through edt_fourth in that order and builds the
 * holder only when all four exist. Otherwise it throws NullPointerException for the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView;

public final class TextInputFormBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout layout;

    public final TextInputLayoutView firstInput;

    public final TextInputLayoutView secondInput;

    public final TextInputLayoutView thirdInput;

    public final TextInputLayoutView fourthInput;

    private TextInputFormBinding2(LinearLayout rootView, LinearLayout layout,
            TextInputLayoutView firstInput, TextInputLayoutView secondInput,
            TextInputLayoutView thirdInput, TextInputLayoutView fourthInput) {
        this.rootView = rootView;
        this.layout = layout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TextInputFormBinding2 bind(View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any id is checked.
            LinearLayout layout = (LinearLayout) rootView;
            // id is reassigned before each lookup so the error path reports the right one. For
            // example, if only edt_third is absent, id holds R.id.edt_third when the block is
            // left, and the message names that resource.
            id = R.id.edt_first;
            TextInputLayoutView firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput != null) {
                id = R.id.edt_second;
                TextInputLayoutView secondInput = ViewBindings.findChildViewById(rootView, id);
                if (secondInput != null) {
                    id = R.id.edt_third;
                    TextInputLayoutView thirdInput = ViewBindings.findChildViewById(rootView, id);
                    if (thirdInput != null) {
                        id = R.id.edt_fourth;
                        TextInputLayoutView fourthInput = ViewBindings.findChildViewById(rootView, id);
                        if (fourthInput != null) {
                            return new TextInputFormBinding2((LinearLayout) rootView, layout,
                                    firstInput, secondInput, thirdInput, fourthInput);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Only reached through a break, since every success path returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
