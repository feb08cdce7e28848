/*
 * Binds a LinearLayout row with a CustomSwitch and a text label. bind looks up the switch, then
 * the label, and either returns both with the root cast to LinearLayout or throws naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.vseinstrumenti.ui.utils.CustomSwitch;

public final class SwitchRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Must be a CustomSwitch or subclass, since bind assigns the lookup result to this type.
     */
    @NonNull
    public final CustomSwitch switchControl;

    @NonNull
    public final TextView label;

    private SwitchRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull CustomSwitch switchControl,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.switchControl = switchControl;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * If the switch is missing, id stays 2131364409 and the label is never looked up; if only the
     * label is missing, id is 2131364989.
     */
    @NonNull
    public static SwitchRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = 2131364409;
            CustomSwitch switchControl = ViewBindings.findChildViewById(rootView, 2131364409);
            if (switchControl != null) {
                id = 2131364989;
                TextView label = ViewBindings.findChildViewById(rootView, 2131364989);
                if (label != null) {
                    // Reached only when both children exist; the root must be a LinearLayout for
                    // the cast.
                    return new SwitchRowBinding((LinearLayout) rootView, switchControl, label);
                }
            }
            break missingId;
        }
        // Reached only via the break.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
