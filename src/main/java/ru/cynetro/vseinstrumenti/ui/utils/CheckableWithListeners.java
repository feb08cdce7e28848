package ru.cynetro.vseinstrumenti.ui.utils;

import android.view.View;
import android.widget.Checkable;

/**
 * Checkable that takes both a listener and an interceptor for checked-state changes, sharing one
 * callback type.
 */
public interface CheckableWithListeners extends Checkable {

    void setOnCheckedChangeListener(OnCheckedChangeListener listener);
    /**
     * Sits beside the regular listener; the caller decides how the two interact.
     */
    void setOnCheckedChangeInterceptor(OnCheckedChangeListener listener);

    interface OnCheckedChangeListener {
        /**
         * <p>Called when the checked state of a compound button has changed.</p>
         *
         * @param buttonView The compound button view whose state has changed.
         * @param isChecked  The new checked state of buttonView.
         */
        void onCheckedChanged(View buttonView, boolean isChecked);
    }
}
