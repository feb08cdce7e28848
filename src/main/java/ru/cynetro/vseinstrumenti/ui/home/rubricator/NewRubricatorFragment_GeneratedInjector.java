package ru.cynetro.vseinstrumenti.ui.home.rubricator;

/**
 * Implemented by the generated fragment component. Hilt_NewRubricatorFragment casts its component to this type to
 * inject fields.
 */
public interface NewRubricatorFragment_GeneratedInjector {
    void injectNewRubricatorFragment(NewRubricatorFragment instance);
}
