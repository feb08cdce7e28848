package ru.cynetro.vseinstrumenti.ui.subscriptions;

/**
 * A component interface specialized for {@link SubscriptionOptionsBottomDialog}.
 */
public interface SubscriptionOptionsInjector {

    /**
     * The component must implement this, or the cast in inject fails.
     */
    void injectSubscriptionOptions(SubscriptionOptionsBottomDialog injectable);
}
