/*
 * Watches text edits in a SpayOtpTextView. On every change it either shows an error message, when
 * the input got shorter, or passes the new text and length to the view. It then reports the
 * current text to the view model of the listener's host as an OtpInputAction.
 */
package app.spay;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import spay.sdk.view.otpTextView.SpayOtpTextView;

public final class OtpTextWatcher implements TextWatcher {
    public final SpayOtpTextView view;

    public OtpTextWatcher(SpayOtpTextView spayOtpTextView) {
        this.view = spayOtpTextView;
    }

    /**
     * Only onTextChanged reacts to edits; this callback and beforeTextChanged do nothing.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // More characters removed than added: the input was shortened
        if (before > count) {
            TextView messageView = this.view.messageView;
            // Without a message view the shortening goes without any message, but the listener
            // below is still notified.
            if (messageView != null) {
                messageView.setText(ru.evtatia.sdk.kassa.payments.R.string.spay_otp_code_error);
            }
        } else {
            // Runs when typing adds at least as many characters as it removes; for example, typing
            // one digit gives before = 0 and count = 1.
            this.view.setOTP(charSequence);
            SpayOtpTextView.onOtpLengthChanged(this.view, charSequence.length());
        }
        // This step follows both branches, so deletions reach the view model too.
        MarkerInterface otpListener = this.view.getSpayOtpListener();
        if (otpListener != null) {
            // Any listener that is not an OtpInputListener makes this cast throw a
            // ClassCastException.
            OtpInputListener inputListener = (OtpInputListener) otpListener;
            inputListener.host.getViewModel().onAction(new OtpInputAction(charSequence.toString()));
            // Once the text length reaches otpLength, for example 6 of 6 digits, the same action
            // is sent a second time.
            if (charSequence.length() == this.view.otpLength) {
                inputListener.host.getViewModel().onAction(new OtpInputAction(charSequence.toString()));
            }
        }
    }
}
