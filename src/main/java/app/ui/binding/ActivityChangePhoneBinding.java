/*
 * Binds the change-phone screen: a toolbar, the phone and SMS-code input layouts with their edit
 * texts, and the action and resend buttons, all kept as final public fields. inflate inflates
 * activity_change_phone and passes the root to bind, which looks the seven views up in a fixed
 * order and throws on the first one it cannot find. A binding object therefore exists only when
 * every one of those views is present, so callers can use the fields without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.vseinstrumenti.R;

/**
 * Binding of activity_change_phone: the new phone, the SMS code and the two buttons.
 */
public final class ActivityChangePhoneBinding implements ViewBinding {
    /**
     * Exposed through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextInputLayout textInputLayoutPhone;

    @NonNull
    public final EditText editTextPhone;

    @NonNull
    public final TextInputLayout textInputLayoutSmsCode;

    @NonNull
    public final EditText editTextSmsCode;

    @NonNull
    public final MaterialButton buttonAction;

    @NonNull
    public final MaterialButton buttonResendCode;

    /**
     * Private; bind is the only caller, after it has found every view.
     */
    private ActivityChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextInputLayout textInputLayoutPhone, @NonNull EditText editTextPhone,
            @NonNull TextInputLayout textInputLayoutSmsCode, @NonNull EditText editTextSmsCode,
            @NonNull MaterialButton buttonAction, @NonNull MaterialButton buttonResendCode) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.textInputLayoutPhone = textInputLayoutPhone;
        this.editTextPhone = editTextPhone;
        this.textInputLayoutSmsCode = textInputLayoutSmsCode;
        this.editTextSmsCode = editTextSmsCode;
        this.buttonAction = buttonAction;
        this.buttonResendCode = buttonResendCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is sized with parent's layout params but added only below, and only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up; a null lookup breaks out of the labeled block
        // with id still naming that view. Example: toolbar is found but textInputLayoutPhone is
        // not, so id equals R.id.textInputLayoutPhone and the exception names that view.
        int id;
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches inside the root's children, not the root itself, and
            // returns null when nothing matches, which includes a root that is not a ViewGroup.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.textInputLayoutPhone;
            TextInputLayout textInputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutPhone == null) break missingId;
            id = R.id.editTextPhone;
            EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
            if (editTextPhone == null) break missingId;
            id = R.id.textInputLayoutSmsCode;
            TextInputLayout textInputLayoutSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutSmsCode == null) break missingId;
            id = R.id.editTextSmsCode;
            EditText editTextSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (editTextSmsCode == null) break missingId;
            id = R.id.buttonAction;
            MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
            if (buttonAction == null) break missingId;
            id = R.id.buttonResendCode;
            MaterialButton buttonResendCode = ViewBindings.findChildViewById(rootView, id);
            if (buttonResendCode == null) break missingId;
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityChangePhoneBinding((LinearLayout) rootView, toolbar, textInputLayoutPhone,
                    editTextPhone, textInputLayoutSmsCode, editTextSmsCode, buttonAction, buttonResendCode);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
