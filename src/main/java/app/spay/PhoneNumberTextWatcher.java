/*
 * TextWatcher that reformats a phone number field after each edit. It passes the whole text
 * through PhoneNumberCompositeView.format, writes the result back to the view and moves the cursor
 * to its end.
 */
package app.spay;

import android.text.Editable;
import android.text.TextWatcher;

import spay.sdk.view.PhoneNumberCompositeView;

public final class PhoneNumberTextWatcher implements TextWatcher {

    public final PhoneNumberCompositeView view;

    public PhoneNumberTextWatcher(PhoneNumberCompositeView phoneNumberCompositeView) {
        this.view = phoneNumberCompositeView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        PhoneNumberCompositeView view = this.view;
        // The flag guards against re-entry while the formatted text is written back
        if (!view.isFormatting && editable != null) {
            view.isFormatting = true;

            String formatted = PhoneNumberCompositeView.format(editable.toString());

            // setText fires this watcher again; because isFormatting is still true, that nested
            // call does nothing.
            view.setText(formatted);
            // The cursor always goes to the end, so after an edit in the middle of the number the
            // caret sits after the last character.
            view.setSelection(formatted.length());

            view.isFormatting = false;
        }
    }

    /**
     * Only the text after a change is used, so the other two callbacks are left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
