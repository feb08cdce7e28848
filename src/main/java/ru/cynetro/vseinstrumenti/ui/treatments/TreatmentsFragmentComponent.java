/*
 * Single injection entry point that the Hilt base class casts its fragment component to.
 */
package ru.cynetro.vseinstrumenti.ui.treatments;

public interface TreatmentsFragmentComponent {

    void injectFragment(TreatmentsFragment fragment);

}
