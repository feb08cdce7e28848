package ru.cynetro.vseinstrumenti.ui.subscriptions;

/**
 * A component interface specialized for {@link SubscriptionsFragment}.
 */
public interface SubscriptionsFragmentInjector {

    /**
     * The component must implement this, or the cast in inject fails.
     */
    void injectSubscriptionsFragment(SubscriptionsFragment injectable);
}
