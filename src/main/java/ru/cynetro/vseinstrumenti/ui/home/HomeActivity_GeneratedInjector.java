package ru.cynetro.vseinstrumenti.ui.home;

/**
 * inject() casts the generated component to this type to fill fields.
 */
public interface HomeActivity_GeneratedInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}
