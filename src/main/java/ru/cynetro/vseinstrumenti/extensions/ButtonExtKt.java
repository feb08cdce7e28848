/*
 * Disables a button and swaps in the given string resource; a null resource keeps the current
 * text.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.widget.Button;

public abstract class ButtonExtKt {
    public static final void disableWithText(Button button, Integer textRes) {
        button.setEnabled(false);
        if (textRes != null) {
            button.setText(textRes.intValue());
        }
    }
}
