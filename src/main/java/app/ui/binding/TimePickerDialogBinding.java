/*
 * Binds a dialog rooted at a LinearLayout with a title, hour and minute NumberPickers, and OK and
 * cancel buttons. inflate creates the view tree and passes it to bind. bind resolves the five
 * children by id in a fixed order and throws a NullPointerException naming the first id with no
 * view, so a returned binding has every field set. The binding only wires views and sets no picker
 * ranges or listeners.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimePickerDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton buttonCancel;

    @NonNull
    public final AppCompatButton buttonOk;

    /**
     * Exposed without configuration: any range or value is set by the caller or comes from the
     * layout.
     */
    @NonNull
    public final NumberPicker numberPickerHour;

    @NonNull
    public final NumberPicker numberPickerMinute;

    @NonNull
    public final AppCompatTextView title;

    private TimePickerDialogBinding(@NonNull LinearLayout rootView,
                                    @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonOk,
                                    @NonNull NumberPicker numberPickerHour,
                                    @NonNull NumberPicker numberPickerMinute,
                                    @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.numberPickerHour = numberPickerHour;
        this.numberPickerMinute = numberPickerMinute;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent only for layout params. The explicit addView below attaches
        // the view when requested and needs a non-null parent.
        View root = inflater.inflate(2131558525, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimePickerDialogBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        // Lookup order is cancel, OK, hour, minute, title. With both pickers missing, the error
        // names the hour picker's id, since it is checked first.
        missingId: {
            id = 2131362158;
            AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = 2131362244;
            AppCompatButton buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = 2131363647;
            NumberPicker numberPickerHour = ViewBindings.findChildViewById(rootView, id);
            if (numberPickerHour == null) {
                break missingId;
            }

            id = 2131363648;
            NumberPicker numberPickerMinute = ViewBindings.findChildViewById(rootView, id);
            if (numberPickerMinute == null) {
                break missingId;
            }

            id = 2131364789;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast happens after all five lookups, so a root of another type raises
            // ClassCastException only when every child is found.
            return new TimePickerDialogBinding((LinearLayout) rootView, buttonCancel, buttonOk,
                    numberPickerHour, numberPickerMinute, title);
        }
        // getResourceName maps the id back to its package:type/name string, giving a readable name
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
