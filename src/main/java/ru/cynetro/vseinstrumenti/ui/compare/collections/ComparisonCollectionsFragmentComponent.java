/*
 * Declares the single injection entry point that fills a ComparisonCollectionsFragment's
 * dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections;

public interface ComparisonCollectionsFragmentComponent {
    void inject(ComparisonCollectionsFragment fragment);
}
