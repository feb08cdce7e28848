package ru.cynetro.vseinstrumenti.ui.postpay;

public abstract class PostpayFeatureFlags {
    /**
     * Always returns true; there is no disabled branch to exercise.
     */
    public static boolean isEnabled() {
        return true;
    }
}
