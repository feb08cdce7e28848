package ru.cynetro.vseinstrumenti.ui.home.main._new;

/**
 * Implemented by the generated fragment component. Hilt_NewMainFragment casts its component to this type to
 * inject fields.
 */
public interface NewMainFragment_GeneratedInjector {
    void injectNewMainFragment(NewMainFragment instance);
}
