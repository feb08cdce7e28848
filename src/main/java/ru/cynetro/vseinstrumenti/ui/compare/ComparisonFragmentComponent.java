/*
 * Declares the single injection entry point that fills a ComparisonFragment's dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.compare;

public interface ComparisonFragmentComponent {
    void inject(ComparisonFragment fragment);
}
