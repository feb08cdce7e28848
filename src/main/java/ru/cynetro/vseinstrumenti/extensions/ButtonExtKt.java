package ru.cynetro.vseinstrumenti.extensions;

import android.widget.Button;

public abstract class ButtonExtKt {
    /**
     * The button is always disabled. Its text changes only when textRes is non-null.
     */
    public static final void disableWithText(Button $this$disableWithText, Integer textRes) {
        $this$disableWithText.setEnabled(false);
        if (textRes != null) {
            $this$disableWithText.setText(textRes.intValue());
        }
    }
}
