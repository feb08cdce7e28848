/*
 * Declares the one method that injects dependencies into a RubricatorFragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator;

public interface RubricatorFragmentComponent {

    void inject(RubricatorFragment fragment);
}
