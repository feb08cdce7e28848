/*
 * Single injection entry point that the Hilt base class casts its fragment component to.
 */
package ru.cynetro.vseinstrumenti.ui.thankyou;

public interface ThankYouFragmentComponent {

    void injectFragment(ThankYouFragment fragment);

}
